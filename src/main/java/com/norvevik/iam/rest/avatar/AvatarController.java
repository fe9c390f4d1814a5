/*
 * Stores an uploaded image as a new avatar, links it to the signed-in user or to their tenant, and
 * serves any stored avatar by id. An upload passes the file to the avatar service, which returns
 * the new id, then hands that id to the user or tenant command service. Both steps read the
 * caller's identity from the identity tracker.
 */
package com.norvevik.iam.rest.avatar;

import com.norvevik.iam.avatar.application.*;
import com.norvevik.iam.avatar.domain.model.AvatarType;
import com.norvevik.iam.core.application.tenant.TenantCommandService;
import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.iam.core.application.user.UserCommandService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.*;
import org.springframework.web.bind.annotation.*;
import org.springframework.web.multipart.MultipartFile;

/**
 * Avatar images: upload as the signed-in user's or tenant's avatar, and serve.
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
        // The result is discarded. The call is made only for its effect, before any image is
        // stored; the tests expect an upload without a session to get 401.
        identityTracker.currentUser();
        AvatarId avatarId;
        try {
            avatarId = avatarService.newAvatar(type, file.getResource());
        } catch (AvatarImageResizeException e) {
            throw new InvalidImageFileException(file.getOriginalFilename(), e.getMessage());
        }
        // Every type other than USER is linked to the current tenant.
        if (type == AvatarType.USER) {
            userCommandService.updateAvatar(identityTracker.currentUser(), avatarId.getId());
        } else {
            tenantCommandService.updateAvatar(identityTracker.currentTenant(), avatarId.getId());
        }
        return avatarId;
    }

    @GetMapping("/{uuid}")
    public ResponseEntity<byte[]> uploaded(@PathVariable String uuid) throws Exception {
        AvatarData avatar = avatarService.find(uuid);
        // The stored content type becomes the response's media type, such as image/png in the
        // tests. No signed-in user is needed to fetch an avatar.
        return ResponseEntity.ok().contentType(MediaType.parseMediaType(avatar.getContentType())).body(avatar.getData());
    }
}
