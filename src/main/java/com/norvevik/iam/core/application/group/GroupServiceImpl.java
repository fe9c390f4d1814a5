/*
 * Keeps tenant-scoped groups. createGroup first requires the tenant to exist and the name to be
 * free, while findOrCreateGroup skips both checks and returns an existing match. Both create
 * through save, which publishes a GroupCreatedEvent after storing the row, and deleteByTenantId
 * announces each group with a GroupDeletingEvent before removing it.
 */
package com.norvevik.iam.core.application.group;

import com.norvevik.iam.core.application.group.event.*;
import com.norvevik.iam.core.application.tenant.*;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Groups on the JPA store; a GroupDeletingEvent goes before each group removed.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class GroupServiceImpl implements GroupService {

    @Autowired
    private GroupRepository groupRepository;

    @Autowired
    private TenantQueryService tenantQueryService;

    @Autowired
    private ApplicationEventPublisher eventPublisher;

    @Override
    public GroupDescriptor createGroup(TenantId tenantId, String groupName) throws GroupAlreadyExistsException, TenantNotFoundException {
        // Called only for its TenantNotFoundException; the returned tenant is not used.
        tenantQueryService.find(tenantId);
        // The same name in another tenant does not count as taken.
        if (isGroupNameTaken(tenantId, groupName)) {
            throw new GroupAlreadyExistsException(tenantId, groupName);
        }
        return save(tenantId, groupName);
    }

    @Override
    public GroupDescriptor findGroupByName(TenantId tenantId, String groupName) throws GroupNotFoundException {
        return groupRepository.findByTenantIdAndName(tenantId.getId(), groupName)
                .orElseThrow(() -> new GroupNotFoundException(tenantId, groupName));
    }

    @Override
    public GroupDescriptor findOrCreateGroup(TenantId tenantId, String groupName) {
        // orElseGet is lazy, so save and its event run only when no group matches.
        return groupRepository.findByTenantIdAndName(tenantId.getId(), groupName).orElseGet(() -> save(tenantId, groupName));
    }

    @Override
    public boolean isGroupNameTaken(TenantId tenantId, String groupName) {
        return groupRepository.findByTenantIdAndName(tenantId.getId(), groupName).isPresent();
    }

    @Override
    public void deleteByTenantId(TenantId tenantId) {
        for (GroupDescriptor group : groupRepository.findByTenantId(tenantId.getId())) {
            // Published before delete so listeners receive the group while its row still exists.
            eventPublisher.publishEvent(new GroupDeletingEvent(this, group));
            groupRepository.delete(group);
        }
    }

    private GroupDescriptor save(TenantId tenantId, String groupName) {
        GroupDescriptor group = groupRepository.save(new GroupDescriptor(tenantId.getId(), groupName));
        // Sent after save so the event carries the stored instance.
        eventPublisher.publishEvent(new GroupCreatedEvent(this, group, tenantId));
        return group;
    }
}
