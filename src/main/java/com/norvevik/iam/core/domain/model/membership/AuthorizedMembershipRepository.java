/*
 * Spring Data repository for memberships. Derived methods check for a membership and delete
 * memberships by user, group or role, and JPQL queries list the distinct user ids or roles.
 */
package com.norvevik.iam.core.domain.model.membership;

import com.norvevik.iam.core.application.group.GroupDescriptor;
import com.norvevik.iam.core.application.role.RoleDescriptor;

import java.util.List;

import org.springframework.data.jpa.repository.*;

public interface AuthorizedMembershipRepository extends JpaRepository<AuthorizedMembership, Long> {

    boolean existsByUserIdAndRoleAndGroup(String userId, RoleDescriptor role, GroupDescriptor group);

    /**
     * Returns the removed memberships; an empty list means nothing matched.
     */
    List<AuthorizedMembership> deleteByUserIdAndRoleAndGroup(String userId, RoleDescriptor role, GroupDescriptor group);

    void deleteByUserId(String userId);

    void deleteByGroup(GroupDescriptor group);

    void deleteByRole(RoleDescriptor role);

    /**
     * distinct collapses a user who holds several roles in the group into one id.
     */
    @Query("select distinct m.userId from AuthorizedMembership m where m.group = ?1")
    List<String> findUserIdsByGroup(GroupDescriptor group);

    @Query("select distinct m.userId from AuthorizedMembership m where m.group = ?1 and m.role = ?2")
    List<String> findUserIdsByGroupAndRole(GroupDescriptor group, RoleDescriptor role);

    /**
     * One user's roles inside one group, each listed once.
     */
    @Query("select distinct m.role from AuthorizedMembership m where m.group = ?1 and m.userId = ?2")
    List<RoleDescriptor> findRolesByGroupAndUserId(GroupDescriptor group, String userId);

    @Query("select distinct m.role from AuthorizedMembership m where m.userId = ?1")
    List<RoleDescriptor> findRolesByUserId(String userId);
}
