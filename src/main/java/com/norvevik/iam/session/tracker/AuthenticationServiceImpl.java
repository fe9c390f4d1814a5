/*
 * Authenticates a login and password against the stored BCrypt hash. It then refuses users who are
 * disabled, or whose tenant is disabled, and returns the user's id. The checks run in order, and
 * the first failure throws.
 */
package com.norvevik.iam.session.tracker;

import com.norvevik.iam.core.application.tenant.TenantDisabledException;
import com.norvevik.iam.core.application.user.*;
import com.norvevik.iam.core.domain.model.tenant.*;
import com.norvevik.iam.core.domain.model.user.*;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.bcrypt.BCrypt;
import org.springframework.stereotype.Service;

/**
 * Checks the BCrypt password, then that the user and their tenant are enabled.
 */
@Service
public class AuthenticationServiceImpl implements AuthenticationService {

    @Autowired
    private UserRepository userRepository;

    @Autowired
    private TenantRepository tenantRepository;

    @Override
    public UserId authenticate(String username, String password) throws InvalidCredentialsException, UserDisabledException, TenantDisabledException {
        // An unknown login and a wrong password raise the same exception, so the caller cannot
        // tell which one failed.
        User user = userRepository.findByLogin(username).filter(found -> BCrypt.checkpw(password, found.getPassword()))
                .orElseThrow(InvalidCredentialsException::new);
        // The enabled check comes after the password check. A disabled user is reported only to
        // someone who knows the password.
        if (!user.isEnabled()) {
            throw new UserDisabledException(username);
        }
        // A user whose tenant cannot be found is also refused as invalid credentials.
        Tenant tenant = tenantRepository.findById(user.getTenantId()).orElseThrow(InvalidCredentialsException::new);
        if (!tenant.isEnabled()) {
            throw new TenantDisabledException(tenant.getName());
        }
        return user.userId();
    }
}
