/*
 * JPA entity that links a user id to one role and one group within a tenant. Tenant and user are
 * stored as plain string ids, while role and group are references.
 */
package com.norvevik.iam.core.domain.model.membership;

import com.norvevik.iam.core.application.group.GroupDescriptor;
import com.norvevik.iam.core.application.role.RoleDescriptor;
import com.norvevik.iam.core.domain.model.AbstractEntity;

import javax.persistence.*;

/**
 * A user holding a role in a group of their tenant.
 */
@Entity
public class AuthorizedMembership extends AbstractEntity {

    private String tenantId;

    private String userId;

    /**
     * optional = false makes both role and group mandatory, so a membership cannot be stored
     * without them.
     */
    @ManyToOne(optional = false)
    private RoleDescriptor role;

    @ManyToOne(optional = false)
    private GroupDescriptor group;

    /**
     * No-argument constructor for JPA.
     */
    protected AuthorizedMembership() {
    }

    public AuthorizedMembership(String tenantId, String userId, RoleDescriptor role, GroupDescriptor group) {
        this.tenantId = tenantId;
        this.userId = userId;
        this.role = role;
        this.group = group;
    }
}
