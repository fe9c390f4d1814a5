/*
 * Spring component that, on each GroupDeletingEvent, removes all memberships of that group through
 * AuthorizedMembershipService.deleteByGroup.
 */
package com.norvevik.iam.core.application.membership.listen;

import com.norvevik.iam.core.application.group.event.GroupDeletingEvent;
import com.norvevik.iam.core.application.membership.AuthorizedMembershipService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class GroupDeletingEvent4RemovingMembershipListener implements ApplicationListener<GroupDeletingEvent> {

    @Autowired
    private AuthorizedMembershipService authorizedMembershipService;

    @Override
    public void onApplicationEvent(GroupDeletingEvent event) {
        // Memberships are matched on the descriptor the publisher put into the event, so that
        // descriptor must identify the group being deleted.
        authorizedMembershipService.deleteByGroup(event.getGroupDescriptor());
    }
}
