/*
 * Deletes every role of a tenant when a TenantDeletingEvent is published, by passing the event's
 * tenant id to RoleService.deleteByTenantId; Spring registers the class as a component and injects
 * the service.
 */
package com.norvevik.iam.core.application.role.listen;

import com.norvevik.iam.core.application.role.RoleService;
import com.norvevik.iam.core.application.tenant.event.TenantDeletingEvent;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class TenantDeletingEvent4RemovingRolesListener implements ApplicationListener<TenantDeletingEvent> {

    @Autowired
    private RoleService roleService;

    @Override
    public void onApplicationEvent(TenantDeletingEvent event) {
        // With Spring's default multicaster this runs synchronously in the publishing thread, so
        // an exception here reaches the publisher.
        roleService.deleteByTenantId(event.getTenantId());
    }

}
