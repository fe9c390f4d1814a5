package com.norvevik.iam.core.application.role;

import com.norvevik.iam.core.domain.model.AbstractEntity;

import java.util.*;

import javax.persistence.*;

/**
 * A named role of a tenant, with the actions it allows; the name is unique within the tenant.
 */
@Entity
@Table(name = "iam_role", uniqueConstraints = @UniqueConstraint(columnNames = {"tenantId", "roleName"}))
public class RoleDescriptor extends AbstractEntity {

    private String tenantId;

    private String roleName;

    @ManyToMany(fetch = FetchType.EAGER)
    private Set<ActionDescriptor> actions = new HashSet<>();

    protected RoleDescriptor() {
    }

    public RoleDescriptor(String tenantId, String roleName) {
        this.tenantId = tenantId;
        this.roleName = roleName;
    }

    public String getRoleName() {
        return roleName;
    }

    public Set<ActionDescriptor> getActions() {
        return actions;
    }
}
