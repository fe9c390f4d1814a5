/*
 * Records which role a user holds in which group. Creation verifies that the user exists and
 * belongs to the given tenant, then saves only when no membership with the same user, role and
 * group exists. Creation and single deletion publish an event only when a row was actually added
 * or removed. The bulk deletes by user or by group publish nothing, and the queries turn stored
 * string user ids into UserId values.
 */
package com.norvevik.iam.core.application.membership;

import com.norvevik.iam.core.application.group.GroupDescriptor;
import com.norvevik.iam.core.application.membership.event.*;
import com.norvevik.iam.core.application.role.RoleDescriptor;
import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.user.UserId;
import com.norvevik.iam.core.domain.model.membership.*;
import com.norvevik.iam.core.domain.model.user.UserRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Memberships on the JPA store. Only a user of the given tenant can become a member.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class AuthorizedMembershipServiceImpl implements AuthorizedMembershipService {

    @Autowired
    private AuthorizedMembershipRepository membershipRepository;

    @Autowired
    private UserRepository userRepository;

    @Autowired
    private ApplicationEventPublisher eventPublisher;

    @Override
    public void createAuthorizedMembershipIfNotExists(TenantId tenantId, UserId userId, RoleDescriptor roleDescriptor, GroupDescriptor groupDescriptor) {
        // A missing user and a user of another tenant both end in WrongTenantException, unchecked
        // since the method declares none, which also rolls the transaction back.
        userRepository.findById(userId.getId()).filter(user -> user.getTenantId().equals(tenantId.getId()))
                .orElseThrow(() -> new WrongTenantException(tenantId, userId));
        // Repeated calls with the same user, role and group save nothing and publish no event.
        if (!membershipRepository.existsByUserIdAndRoleAndGroup(userId.getId(), roleDescriptor, groupDescriptor)) {
            membershipRepository.save(new AuthorizedMembership(tenantId.getId(), userId.getId(), roleDescriptor, groupDescriptor));
            eventPublisher.publishEvent(new AuthorizedMembershipCreatedEvent(this, tenantId, roleDescriptor, userId, groupDescriptor));
        }
    }

    @Override
    public void deleteAuthorizedMembership(TenantId tenantId, UserId userId, RoleDescriptor roleDescriptor, GroupDescriptor groupDescriptor) {
        // The derived delete returns the removed memberships; an empty list means nothing matched,
        // and then no event is sent.
        if (!membershipRepository.deleteByUserIdAndRoleAndGroup(userId.getId(), roleDescriptor, groupDescriptor).isEmpty()) {
            eventPublisher.publishEvent(new AuthorizedMembershipDeletedEvent(this, tenantId, roleDescriptor, userId, groupDescriptor));
        }
    }

    @Override
    public List<UserId> findUsersByGroup(GroupDescriptor groupDescriptor) {
        return toUserIds(membershipRepository.findUserIdsByGroup(groupDescriptor));
    }

    @Override
    public List<UserId> findUsersByGroupAndRole(GroupDescriptor groupDescriptor, RoleDescriptor roleDescriptor) {
        return toUserIds(membershipRepository.findUserIdsByGroupAndRole(groupDescriptor, roleDescriptor));
    }

    @Override
    public List<RoleDescriptor> findRolesByGroupAndUser(GroupDescriptor groupDescriptor, UserId userId) {
        // Only the roles the user holds in this group; findRolesByUser covers every group.
        return membershipRepository.findRolesByGroupAndUserId(groupDescriptor, userId.getId());
    }

    @Override
    public List<RoleDescriptor> findRolesByUser(UserId userId) {
        return membershipRepository.findRolesByUserId(userId.getId());
    }

    @Override
    public void deleteByUserId(UserId userId) {
        // Unlike deleteAuthorizedMembership, no event is published for the rows removed here.
        membershipRepository.deleteByUserId(userId.getId());
    }

    @Override
    public void deleteByGroup(GroupDescriptor groupDescriptor) {
        membershipRepository.deleteByGroup(groupDescriptor);
    }

    private static List<UserId> toUserIds(List<String> ids) {
        // Keeps the repository's order and wraps each string id as a UserId.
        return ids.stream().map(UserId::new).collect(Collectors.toList());
    }
}
