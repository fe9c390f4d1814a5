package com.norvevik.iam.core.application.role;

import com.norvevik.iam.core.domain.model.AbstractEntity;

import javax.persistence.*;

/**
 * A named action that roles may allow. Actions are global, not per tenant.
 */
@Entity
@Table(name = "iam_action")
public class ActionDescriptor extends AbstractEntity {

    @Column(unique = true, nullable = false)
    private String actionName;

    protected ActionDescriptor() {
    }

    public ActionDescriptor(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }
}
