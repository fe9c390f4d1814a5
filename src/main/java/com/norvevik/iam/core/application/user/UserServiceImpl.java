/*
 * Manages user accounts in the user repository. create builds a full account at once, while invite
 * stores only an email and an activation token; activate later fills in login, password and names
 * and gives the user the USER role in the Default group. A password reset runs forgotPassword,
 * which stores and publishes a token, then resetPassword, which consumes it. Changes to loaded
 * users are written by JPA at commit, so most methods never call save. rollbackFor = Exception
 * makes checked exceptions roll back as well. Events announce creation, invitation, activation,
 * deletion, password changes and name changes.
 */
package com.norvevik.iam.core.application.user;

import com.norvevik.iam.avatar.application.AvatarService;
import com.norvevik.iam.avatar.domain.model.AvatarType;
import com.norvevik.iam.core.application.group.*;
import com.norvevik.iam.core.application.membership.AuthorizedMembershipService;
import com.norvevik.iam.core.application.role.RoleService;
import com.norvevik.iam.core.application.tenant.*;
import com.norvevik.iam.core.application.user.event.*;
import com.norvevik.iam.core.domain.model.Token;
import com.norvevik.iam.core.domain.model.user.*;

import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.data.domain.*;
import org.springframework.security.crypto.bcrypt.BCrypt;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Users on the JPA store with BCrypt passwords; an invited user holds an activation token.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class UserServiceImpl implements UserCommandService, UserQueryService {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    @Autowired
    private UserRepository userRepository;

    @Autowired
    private TenantQueryService tenantQueryService;

    @Autowired
    private RoleService roleService;

    @Autowired
    private GroupService groupService;

    @Autowired
    private AuthorizedMembershipService authorizedMembershipService;

    @Autowired
    private AvatarService avatarService;

    @Autowired
    private ApplicationEventPublisher eventPublisher;

    /**
     * Public and static so an email can be validated without an instance; null is rejected like a
     * malformed address.
     */
    public static void checkEmail(String email) throws InvalidEmailException {
        if (email == null || !EMAIL.matcher(email).matches()) {
            throw new InvalidEmailException(email);
        }
    }

    @Override
    public User create(TenantId tenantId, String login, String email, String password, String firstName, String lastName)
            throws EmailAlreadyExistsException, InvalidEmailException, LoginAlreadyExistsException, TenantNotFoundException {
        // newUser checks the tenant, email format and email uniqueness before setAccount checks
        // the login, so a bad email is reported before a taken login.
        User user = newUser(tenantId, email);
        setAccount(user, login, password, firstName, lastName);
        userRepository.save(user);
        // Published after save, so listeners run once the new user has been handed to the
        // repository.
        eventPublisher.publishEvent(new UserCreatedEvent(this, tenantId, user.userId()));
        return user;
    }

    @Override
    public void delete(UserId userId) throws UserNotFoundException {
        delete(findUser(userId));
    }

    @Override
    public User invite(TenantId tenantId, String email) throws EmailAlreadyExistsException, InvalidEmailException, TenantNotFoundException {
        User user = newUser(tenantId, email);
        // A fresh random UUID; its presence marks the user as invited, both in searches and in
        // cancelInvitation.
        user.setActivationToken(new Token().getToken());
        userRepository.save(user);
        eventPublisher.publishEvent(new UserInvitedEvent(this, tenantId, user.userId(), email, user.getActivationToken()));
        return user;
    }

    @Override
    public User activate(String activationToken, String login, String password, String firstName, String lastName)
            throws InvalidUserActivationTokenException, LoginAlreadyExistsException {
        // Throws InvalidUserActivationTokenException for a token that is unknown or was already
        // used.
        User user = findByActivationToken(activationToken);
        setAccount(user, login, password, firstName, lastName);
        // Clearing the token ends the invitation: the same token cannot activate again, and search
        // now counts the user as activated.
        user.setActivationToken(null);
        TenantId tenantId = user.tenantId();
        // Gives the newly activated user the tenant's USER role within its Default group.
        authorizedMembershipService.createAuthorizedMembershipIfNotExists(tenantId, user.userId(),
                roleService.findOrCreateRole(tenantId, DefaultRole.USER), groupService.findOrCreateGroup(tenantId, DefaultGroup.DEFAULT.getName()));
        eventPublisher.publishEvent(new UserActivatedEvent(this, user.getEmail(), login, tenantId, user.userId()));
        return user;
    }

    @Override
    public void forgotPassword(String email) throws UserDisabledException {
        // An unknown email returns quietly and publishes no event, so the caller sees the same
        // outcome as for a known address.
        User user = findByEmail(email);
        if (user == null) {
            return;
        }
        checkEnabled(user);
        Token passwordToken = new Token();
        // Overwrites any earlier token, so only the token from the latest request still resolves.
        user.setPasswordToken(passwordToken.getToken());
        eventPublisher.publishEvent(new ChangePasswordRequestedEvent(this, passwordToken, email));
    }

    @Override
    public User resetPassword(String passwordToken, String password) throws InvalidPasswordTokenException, UserDisabledException {
        User user = findByPasswordToken(passwordToken);
        // checkEnabled runs before the token is cleared, so for a disabled user the exception
        // rolls back and the token stays stored.
        checkEnabled(user);
        user.setPasswordToken(null);
        return setPassword(user, password);
    }

    @Override
    public User changePassword(UserId userId, String password) throws UserNotFoundException {
        return setPassword(findUser(userId), password);
    }

    @Override
    public User enable(UserId userId) throws UserNotFoundException {
        User user = findUser(userId);
        user.setEnabled(true);
        return user;
    }

    @Override
    public User disable(UserId userId) throws UserNotFoundException {
        User user = findUser(userId);
        user.setEnabled(false);
        return user;
    }

    @Override
    public void updateLogin(UserId userId, String login) throws LoginAlreadyExistsException, UserNotFoundException {
        User user = findUser(userId);
        // Comparing first lets a user resubmit their own login, which checkLogin would otherwise
        // reject as taken.
        if (!login.equals(user.getLogin())) {
            checkLogin(login);
            user.setLogin(login);
        }
    }

    @Override
    public void updateEmail(UserId userId, String email) throws EmailAlreadyExistsException, InvalidEmailException, UserNotFoundException {
        User user = findUser(userId);
        // The format is checked even when the email is unchanged; the uniqueness query is skipped
        // for an unchanged email because it would find the user itself.
        checkEmail(email);
        if (!email.equals(user.getEmail()) && userRepository.existsByEmail(email)) {
            throw new EmailAlreadyExistsException(email);
        }
        user.setEmail(email);
    }

    @Override
    public User updateName(UserId userId, String firstName, String lastName) throws UserNotFoundException {
        User user = findUser(userId);
        user.setFirstName(firstName);
        user.setLastName(lastName);
        // Only name changes publish an event; login, email and avatar updates do not.
        eventPublisher.publishEvent(new UserDisplayNameUpdatedEvent(this, userId, firstName, lastName));
        return user;
    }

    @Override
    public User updateAvatar(UserId userId, String avatar) throws UserNotFoundException {
        User user = findUser(userId);
        user.setAvatar(avatar);
        return user;
    }

    @Override
    public User cancelInvitation(UserId userId) throws UserNotFoundException {
        // The filter keeps only users still holding an activation token; an activated user yields
        // UserNotFoundException as if absent.
        User user = userRepository.findById(userId.getId()).filter(invited -> invited.getActivationToken() != null)
                .orElseThrow(() -> new UserNotFoundException(userId));
        // Deletes directly, without the UserDeletingEvent that delete(User) publishes.
        userRepository.delete(user);
        return user;
    }

    @Override
    public void deleteByTenantId(TenantId tenantId) {
        // Deletes user by user so that a UserDeletingEvent fires for each one.
        userRepository.findByTenantId(tenantId.getId()).forEach(this::delete);
    }

    @Override
    public User findByPasswordToken(String passwordToken) throws InvalidPasswordTokenException {
        return userRepository.findByPasswordToken(passwordToken).orElseThrow(() -> new InvalidPasswordTokenException(passwordToken));
    }

    @Override
    public void checkActivationToken(String activationToken) throws InvalidUserActivationTokenException {
        // Called only for its exception; the user it finds is discarded.
        findByActivationToken(activationToken);
    }

    @Override
    public User findByEmail(String email) {
        // Returns null instead of throwing when no user has the email.
        return userRepository.findByEmail(email).orElse(null);
    }

    @Override
    public User findByActivationToken(String activationToken) throws InvalidUserActivationTokenException {
        return userRepository.findByActivationToken(activationToken)
                .orElseThrow(() -> new InvalidUserActivationTokenException(activationToken));
    }

    @Override
    public User findUser(UserId userId) throws UserNotFoundException {
        return userRepository.findById(userId.getId()).orElseThrow(() -> new UserNotFoundException(userId));
    }

    @Override
    public Page<User> findActivated(TenantId tenantId, Pageable pageable, String search) {
        // The flags are (invited, activated): (false, true) keeps users without a token, (true,
        // false) keeps those with one, and (true, true) keeps all.
        return search(tenantId, false, true, pageable, search);
    }

    @Override
    public Page<User> findInvited(TenantId tenantId, Pageable pageable, String search) {
        return search(tenantId, true, false, pageable, search);
    }

    @Override
    public Page<User> findAll(TenantId tenantId, Pageable pageable, String search) {
        return search(tenantId, true, true, pageable, search);
    }

    @Override
    public Integer getTotalCount(TenantId tenantId) {
        // Counts every user of the tenant, invited ones included.
        return userRepository.countByTenantId(tenantId.getId());
    }

    private Page<User> search(TenantId tenantId, boolean invited, boolean activated, Pageable pageable, String search) {
        // Lower-cased to match the query's lower(...). For example, the search "Ann" becomes
        // "%ann%", and null becomes "%%", which matches every user because email is never null.
        String pattern = "%" + (search == null ? "" : search.toLowerCase()) + "%";
        return userRepository.search(tenantId.getId(), invited, activated, pattern, pageable);
    }

    private User newUser(TenantId tenantId, String email) throws TenantNotFoundException, InvalidEmailException, EmailAlreadyExistsException {
        // The result is unused; the call only throws TenantNotFoundException for an unknown
        // tenant.
        tenantQueryService.find(tenantId);
        checkEmail(email);
        // existsByEmail has no tenant filter, so an email already used in another tenant is
        // rejected too.
        if (userRepository.existsByEmail(email)) {
            throw new EmailAlreadyExistsException(email);
        }
        User user = new User(tenantId, email);
        // Every new user starts with the id of the default user avatar.
        user.setAvatar(avatarService.findDefaultAvatarId(AvatarType.USER).getId());
        return user;
    }

    private void setAccount(User user, String login, String password, String firstName, String lastName) throws LoginAlreadyExistsException {
        // Throws before any field changes, so a taken login leaves the user untouched.
        checkLogin(login);
        user.setLogin(login);
        // gensalt makes a new salt on each call, so equal passwords store different hashes;
        // BCrypt.checkpw verifies them.
        user.setPassword(BCrypt.hashpw(password, BCrypt.gensalt()));
        user.setFirstName(firstName);
        user.setLastName(lastName);
    }

    private void checkLogin(String login) throws LoginAlreadyExistsException {
        if (userRepository.existsByLogin(login)) {
            throw new LoginAlreadyExistsException(login);
        }
    }

    private static void checkEnabled(User user) throws UserDisabledException {
        if (!user.isEnabled()) {
            // The exception names the login, which is null for a user who never activated.
            throw new UserDisabledException(user.getLogin());
        }
    }

    private void delete(User user) {
        // The event goes out before the row is removed, so listeners can still delete rows that
        // refer to the user.
        eventPublisher.publishEvent(new UserDeletingEvent(this, user.userId()));
        userRepository.delete(user);
    }

    private User setPassword(User user, String password) {
        user.setPassword(BCrypt.hashpw(password, BCrypt.gensalt()));
        // Published by both resetPassword and changePassword, carrying the user's current email.
        eventPublisher.publishEvent(new PasswordChangedEvent(this, user.getEmail()));
        return user;
    }
}
