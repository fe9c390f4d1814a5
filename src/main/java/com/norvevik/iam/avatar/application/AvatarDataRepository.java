/*
 * Spring Data derives the query from the method name: the first avatar of the given type whose
 * defaultAvatar flag is true, or an empty Optional.
 */
package com.norvevik.iam.avatar.application;

import com.norvevik.iam.avatar.domain.model.AvatarType;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AvatarDataRepository extends JpaRepository<AvatarData, String> {

    Optional<AvatarData> findFirstByTypeAndDefaultAvatarTrue(AvatarType type);
}
