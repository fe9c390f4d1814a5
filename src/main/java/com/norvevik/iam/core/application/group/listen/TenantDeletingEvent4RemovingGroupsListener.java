/*
 * Spring component that hears each TenantDeletingEvent and removes that tenant's groups through
 * GroupService.deleteByTenantId.
 */
package com.norvevik.iam.core.application.group.listen;

import com.norvevik.iam.core.application.group.GroupService;
import com.norvevik.iam.core.application.tenant.event.TenantDeletingEvent;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class TenantDeletingEvent4RemovingGroupsListener implements ApplicationListener<TenantDeletingEvent> {

    @Autowired
    private GroupService groupService;

    @Override
    public void onApplicationEvent(TenantDeletingEvent event) {
        // Only the tenant id is read from the event, so the event's other data plays no part in
        // which groups are removed.
        groupService.deleteByTenantId(event.getTenantId());
    }
}
