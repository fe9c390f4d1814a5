/*
 * Spring application event announcing a group that is about to be deleted.
 * GroupDeletingEvent4RemovingMembershipListener reacts to it by deleting that group's memberships.
 */
package com.norvevik.iam.core.application.group.event;

import com.norvevik.iam.core.application.group.GroupDescriptor;

import org.springframework.context.ApplicationEvent;

public class GroupDeletingEvent extends ApplicationEvent {

    private GroupDescriptor groupDescriptor;

    public GroupDeletingEvent(Object source, GroupDescriptor groupDescriptor) {
        super(source);
        this.groupDescriptor = groupDescriptor;
    }

    public GroupDescriptor getGroupDescriptor() {
        return groupDescriptor;
    }
}
