/*
 * User endpoints scoped to the signed-in caller: invite into their tenant, delete themselves, read
 * their profile, and search their tenant's users. It also serves the token-based flows of
 * activation and password reset, and the token checks, which read no identity. Tenant and user
 * come from the identity tracker; every action is delegated to the user command and query
 * services.
 */
package com.norvevik.iam.rest.user;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.iam.core.application.user.*;
import com.norvevik.iam.core.domain.model.user.User;
import com.norvevik.iam.rest.user.pod.*;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.DefaultMessageSourceResolvable;
import org.springframework.data.domain.*;
import org.springframework.data.web.PagedResourcesAssembler;
import org.springframework.hateoas.*;
import org.springframework.validation.*;
import org.springframework.web.bind.annotation.*;

import static com.norvevik.rest.util.ResponseMessage.message;

/**
 * Users: invitation, activation, password reset, profile, search and deletion.
 */
@RestController
@RequestMapping(value = "/iam/users", produces = "application/json")
public class UserController {

    @Autowired
    private UserCommandService userCommandService;

    @Autowired
    private UserQueryService userQueryService;

    @Autowired
    private IdentityTracker identityTracker;

    @PostMapping
    public User invite(@Valid @RequestBody UserInvitationPod pod) throws Exception {
        // The invitee always joins the inviter's tenant. Only the email is taken from the body.
        return userCommandService.invite(identityTracker.currentTenant(), pod.getEmail());
    }

    @DeleteMapping
    public DefaultMessageSourceResolvable delete() throws Exception {
        // Deletes the caller's own account, never another user's.
        userCommandService.delete(identityTracker.currentUser());
        return message("user deleted");
    }

    @GetMapping("/profile")
    public User profile() throws Exception {
        return userQueryService.findUser(identityTracker.currentUser());
    }

    @GetMapping("/activation-token")
    public DefaultMessageSourceResolvable checkActivationTokenValid(@RequestParam String activationToken) throws Exception {
        userQueryService.checkActivationToken(activationToken);
        return message("activation token is valid");
    }

    @GetMapping("/password-token")
    public DefaultMessageSourceResolvable checkPasswordTokenValid(@RequestParam String passwordToken) throws Exception {
        // The found user is discarded. The success message is returned only if the lookup does not
        // throw.
        userQueryService.findByPasswordToken(passwordToken);
        return message("password token is valid");
    }

    @PutMapping("/password/forgot")
    public DefaultMessageSourceResolvable forgotPassword(@Valid @RequestBody ForgotPasswordPod pod, BindingResult bindingResult) throws Exception {
        // A BindingResult parameter stops Spring from raising the validation failure itself, so it
        // is raised here by hand before the service is called.
        if (bindingResult.hasErrors()) {
            throw new BindException(bindingResult);
        }
        userCommandService.forgotPassword(pod.getEmail());
        // The message is the same whether or not the address is known.
        return message("a password token is mailed to a known address");
    }

    @PutMapping("/password/reset")
    public DefaultMessageSourceResolvable resetPassword(@Valid @RequestBody PasswordResetPod pod, BindingResult bindingResult) throws Exception {
        if (bindingResult.hasErrors()) {
            throw new BindException(bindingResult);
        }
        userCommandService.resetPassword(pod.getPasswordToken(), pod.getPassword());
        return message("password changed");
    }

    @GetMapping("/search")
    public PagedResources<Resource<User>> search(@RequestParam(required = false) UserStatusEnum status, Pageable pageable,
            @RequestParam(required = false) String search, PagedResourcesAssembler<User> assembler) throws Exception {
        TenantId tenantId = identityTracker.currentTenant();
        Page<User> users;
        // With no status, or any status other than these two, users of every status in the tenant
        // are listed.
        if (status == UserStatusEnum.ACTIVATED) {
            users = userQueryService.findActivated(tenantId, pageable, search);
        } else if (status == UserStatusEnum.INVITED) {
            users = userQueryService.findInvited(tenantId, pageable, search);
        } else {
            users = userQueryService.findAll(tenantId, pageable, search);
        }
        return assembler.toResource(users);
    }

    @PutMapping("/activate")
    public User activate(@RequestParam String activationToken, @Valid @RequestBody UserActivationPod pod) throws Exception {
        // A failed @Valid check throws before this line, since this method takes no BindingResult.
        return userCommandService.activate(activationToken, pod.getLogin(), pod.getPassword(), pod.getFirstName(), pod.getLastName());
    }
}
