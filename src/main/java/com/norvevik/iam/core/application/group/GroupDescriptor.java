package com.norvevik.iam.core.application.group;

import com.norvevik.iam.core.domain.model.AbstractEntity;

import javax.persistence.*;

/**
 * A named group of a tenant; the name is unique within the tenant.
 */
@Entity
@Table(name = "iam_group", uniqueConstraints = @UniqueConstraint(columnNames = {"tenantId", "name"}))
public class GroupDescriptor extends AbstractEntity {

    private String tenantId;

    private String name;

    protected GroupDescriptor() {
    }

    public GroupDescriptor(String tenantId, String name) {
        this.tenantId = tenantId;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
