/*
 * Runs the tenant lifecycle. signUp validates name and email, stores the tenant with a random
 * activation token and sign-up time but without enabling it, and publishes TenantSignedUpEvent
 * carrying the token. activate finds the tenant by that token, enables it, clears the token and
 * creates its first user with the ADMIN role in the default group. create makes an enabled tenant
 * directly with no token, and a scheduled purge deletes sign-ups whose token is still set after
 * the configured number of hours; each public call runs in a transaction that also rolls back on
 * checked exceptions.
 */
package com.norvevik.iam.core.application.tenant;

import com.norvevik.iam.avatar.application.AvatarService;
import com.norvevik.iam.avatar.domain.model.AvatarType;
import com.norvevik.iam.core.application.group.*;
import com.norvevik.iam.core.application.membership.AuthorizedMembershipService;
import com.norvevik.iam.core.application.role.RoleService;
import com.norvevik.iam.core.application.tenant.event.*;
import com.norvevik.iam.core.application.user.*;
import com.norvevik.iam.core.domain.model.Token;
import com.norvevik.iam.core.domain.model.tenant.*;
import com.norvevik.iam.core.domain.model.user.*;

import java.util.*;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.*;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.data.domain.*;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Tenants on the JPA store; a sign-up stays disabled until activated with its token.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class TenantServiceImpl implements TenantCommandService, TenantQueryService {

    @Autowired
    private TenantRepository tenantRepository;

    @Autowired
    private UserRepository userRepository;

    @Autowired
    private UserCommandService userCommandService;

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

    @Value("${iam.tenant.sign-up-expiry-hours}")
    private long signUpExpiryHours;

    @Override
    public Tenant signUp(String name, String email) throws TenantAlreadyExistsException, InvalidEmailException, EmailAlreadyExistsException, InvalidTenantNameException {
        // newTenant checks the name, then name uniqueness, then the email format, all before the
        // duplicate email check; a blank name with an already registered email therefore reports
        // InvalidTenantNameException.
        Tenant tenant = newTenant(name, email);
        if (userRepository.existsByEmail(email)) {
            throw new EmailAlreadyExistsException(email);
        }
        tenant.setActivationToken(new Token().getToken());
        // The purge compares this time against its cutoff.
        tenant.setSignedUpAt(new Date());
        tenantRepository.save(tenant);
        eventPublisher.publishEvent(new TenantSignedUpEvent(this, tenant.tenantId(), email, tenant.getActivationToken()));
        return tenant;
    }

    @Override
    public Tenant activate(String activationToken, String name, String email, String login, String password)
            throws InvalidTenantActivationTokenException, TenantAlreadyExistsException, EmailAlreadyExistsException,
            InvalidEmailException, LoginAlreadyExistsException, TenantNotFoundException {
        Tenant tenant = findByActivationToken(activationToken);
        // Keeping the tenant's current name skips the lookup; only a switch to a name another
        // tenant holds is refused.
        if (!name.equals(tenant.getName()) && isNameTaken(name)) {
            throw new TenantAlreadyExistsException(name);
        }
        tenant.setName(name);
        tenant.setEmail(email);
        tenant.setEnabled(true);
        // With the token cleared, a second activation with the same token fails with
        // InvalidTenantActivationTokenException, and the purge, which selects only tenants with a
        // token, leaves this tenant alone.
        tenant.setActivationToken(null);
        TenantId tenantId = tenant.tenantId();
        // If user creation fails, for example with LoginAlreadyExistsException, the rollback also
        // undoes the enabling and token clearing above.
        User admin = userCommandService.create(tenantId, login, email, password, null, null);
        // Role and group are found or created, so activation does not fail if either already
        // exists for the tenant.
        authorizedMembershipService.createAuthorizedMembershipIfNotExists(tenantId, admin.userId(),
                roleService.findOrCreateRole(tenantId, DefaultRole.ADMIN), groupService.findOrCreateGroup(tenantId, DefaultGroup.DEFAULT.getName()));
        return tenant;
    }

    @Override
    public Tenant create(String name, String email) throws TenantAlreadyExistsException, InvalidTenantNameException, InvalidEmailException {
        Tenant tenant = newTenant(name, email);
        // No token or sign-up time is set, so the purge never selects a tenant made here.
        tenant.setEnabled(true);
        return tenantRepository.save(tenant);
    }

    @Override
    public Tenant update(TenantId tenantId, String name, String description, String email, String phone, String website)
            throws TenantAlreadyExistsException, TenantNotFoundException, InvalidTenantNameException {
        Tenant tenant = find(tenantId);
        // Validated before name.equals, so a null name raises InvalidTenantNameException and not a
        // NullPointerException.
        checkName(name);
        if (!name.equals(tenant.getName()) && isNameTaken(name)) {
            throw new TenantAlreadyExistsException(name);
        }
        tenant.setName(name);
        tenant.setDescription(description);
        tenant.setEmail(email);
        tenant.setPhone(phone);
        tenant.setWebsite(website);
        eventPublisher.publishEvent(new TenantUpdatedEvent(this, tenantId));
        return tenant;
    }

    @Override
    public void delete(TenantId tenantId) throws TenantNotFoundException {
        Tenant tenant = find(tenantId);
        // Published before any user is removed, so listeners receive the id while the tenant's
        // users still exist; users then go before the tenant row.
        eventPublisher.publishEvent(new TenantDeletingEvent(this, tenantId));
        userCommandService.deleteByTenantId(tenantId);
        tenantRepository.delete(tenant);
    }

    @Override
    public void enable(TenantId tenantId) throws TenantNotFoundException {
        find(tenantId).setEnabled(true);
    }

    @Override
    public void disable(TenantId tenantId) throws TenantNotFoundException {
        find(tenantId).setEnabled(false);
    }

    @Override
    public Tenant updateAvatar(TenantId tenantId, String avatar) throws TenantNotFoundException {
        Tenant tenant = find(tenantId);
        tenant.setAvatar(avatar);
        return tenant;
    }

    @Override
    @Scheduled(fixedDelayString = "${iam.purge.sign-ups-interval-ms}")
    public Integer purgeExpiredSignUps() {
        // With fixed delay, the next run starts the configured interval after the previous one
        // finishes. With 48 expiry hours the cutoff is now minus 172,800,000 ms.
        Date expiredBefore = new Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(signUpExpiryHours));
        // Only tenants still holding a token, meaning never activated, and signed up before the
        // cutoff qualify.
        List<Tenant> expired = tenantRepository.findByActivationTokenNotNullAndSignedUpAtBefore(expiredBefore);
        tenantRepository.deleteAll(expired);
        // Returns how many sign-ups were deleted; zero when none expired.
        return expired.size();
    }

    @Override
    public boolean isNameTaken(String name) {
        return tenantRepository.findByName(name).isPresent();
    }

    @Override
    public boolean isEnabled(TenantId tenantId) throws TenantNotFoundException {
        return find(tenantId).isEnabled();
    }

    @Override
    public Tenant find(TenantId tenantId) throws TenantNotFoundException {
        return tenantRepository.findById(tenantId.getId()).orElseThrow(() -> new TenantNotFoundException(tenantId));
    }

    @Override
    public Tenant findByUser(UserId userId) throws TenantNotFoundException {
        // A missing user and a user whose tenant row is missing both end in
        // TenantNotFoundException for the user id.
        return userRepository.findById(userId.getId()).flatMap(user -> tenantRepository.findById(user.getTenantId()))
                .orElseThrow(() -> new TenantNotFoundException(userId));
    }

    @Override
    public Tenant findByName(String name) throws TenantNotFoundException {
        return tenantRepository.findByName(name).orElseThrow(() -> new TenantNotFoundException(name));
    }

    @Override
    public Page<Tenant> findAll(Pageable pageable, String search) {
        // A null search is replaced before the case-insensitive containing query runs, so the
        // repository never receives null.
        return tenantRepository.findByNameContainingIgnoreCase(search == null ? "" : search, pageable);
    }

    @Override
    public Integer getTotalCount() {
        return (int) tenantRepository.count();
    }

    @Override
    public void checkActivationToken(String activationToken) throws InvalidTenantActivationTokenException {
        // Checks the token with the same lookup activate uses and changes nothing.
        findByActivationToken(activationToken);
    }

    private Tenant findByActivationToken(String activationToken) throws InvalidTenantActivationTokenException {
        return tenantRepository.findByActivationToken(activationToken)
                .orElseThrow(() -> new InvalidTenantActivationTokenException(activationToken));
    }

    private Tenant newTenant(String name, String email) throws InvalidTenantNameException, TenantAlreadyExistsException, InvalidEmailException {
        checkName(name);
        if (isNameTaken(name)) {
            throw new TenantAlreadyExistsException(name);
        }
        UserServiceImpl.checkEmail(email);
        Tenant tenant = new Tenant(name, email);
        // Each new tenant starts with the default TENANT avatar, which saveDefaults seeds at
        // startup.
        tenant.setAvatar(avatarService.findDefaultAvatarId(AvatarType.TENANT).getId());
        return tenant;
    }

    private static void checkName(String name) throws InvalidTenantNameException {
        // null and whitespace-only names are rejected; an accepted name is stored untrimmed, so "
        // acme " keeps its spaces.
        if (name == null || name.trim().isEmpty()) {
            throw new InvalidTenantNameException(name);
        }
    }
}
