package com.norvevik.iam.rest.avatar;

import com.norvevik.iam.avatar.application.AvatarData;
import com.norvevik.iam.avatar.application.AvatarId;
import com.norvevik.iam.avatar.application.AvatarImageResizeException;
import com.norvevik.iam.avatar.application.AvatarService;
import com.norvevik.iam.avatar.domain.model.AvatarType;
import com.norvevik.iam.core.application.tenant.TenantCommandService;
import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.iam.core.application.user.UserCommandService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Avatar images: upload as the signed-in user's or tenant's avatar, back to the default, and serve.
 */
@RestController
@RequestMapping("/iam/avatars")
public class AvatarController {

    @Autowired
    private AvatarService avatarService;

    @Autowired
    private UserCommandService userCommandService;

    @Autowired
    private TenantCommandService tenantCommandService;

    @Autowired
    private IdentityTracker identityTracker;

    @PostMapping(produces = "application/json")
    public AvatarId upload(@RequestParam MultipartFile file, @RequestParam AvatarType type) throws Exception {
        identityTracker.currentUser();
        AvatarId avatarId;
        try {
            avatarId = avatarService.newAvatar(type, file.getResource());
        } catch (AvatarImageResizeException e) {
            throw new InvalidImageFileException(file.getOriginalFilename(), e.getMessage());
        }
        return setAvatar(type, avatarId);
    }

    @DeleteMapping(produces = "application/json")
    public AvatarId reset(@RequestParam AvatarType type) throws Exception {
        return setAvatar(type, avatarService.findDefaultAvatarId(type));
    }

    @GetMapping("/{uuid}")
    public ResponseEntity<byte[]> uploaded(@PathVariable String uuid) throws Exception {
        AvatarData avatar = avatarService.find(uuid);
        return ResponseEntity.ok().contentType(MediaType.parseMediaType(avatar.getContentType())).body(avatar.getData());
    }

    private AvatarId setAvatar(AvatarType type, AvatarId avatarId) throws Exception {
        if (type == AvatarType.USER) {
            userCommandService.updateAvatar(identityTracker.currentUser(), avatarId.getId());
        } else {
            tenantCommandService.updateAvatar(identityTracker.currentTenant(), avatarId.getId());
        }
        return avatarId;
    }
}
