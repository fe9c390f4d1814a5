/*
 * Spring component that, on each UserDeletingEvent, removes every membership of that user through
 * AuthorizedMembershipService.deleteByUserId.
 */
package com.norvevik.iam.core.application.membership.listen;

import com.norvevik.iam.core.application.membership.AuthorizedMembershipService;
import com.norvevik.iam.core.application.user.event.UserDeletingEvent;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class UserDeletingEvent4RemovingMembershipListener implements ApplicationListener<UserDeletingEvent> {

    @Autowired
    private AuthorizedMembershipService authorizedMembershipService;

    @Override
    public void onApplicationEvent(UserDeletingEvent event) {
        // Removal is keyed only on the user id from the event, across whatever groups and roles
        // that user holds.
        authorizedMembershipService.deleteByUserId(event.getUserId());
    }
}
