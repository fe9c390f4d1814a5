package com.norvevik.iam.session.tracker;

import com.norvevik.iam.core.application.tenant.TenantDisabledException;
import com.norvevik.iam.core.application.user.UserDisabledException;
import com.norvevik.iam.core.application.user.UserId;

/**
 * All three failures are checked exceptions, so callers must handle or declare each one; a normal
 * return means success.
 */
public interface AuthenticationService {

    /**
     * Performs authentication. Returns user id on success
     * @param username user name
     * @param password password
     * @return user id
     * @throws InvalidCredentialsException incorrect user name or password
     * @throws UserDisabledException user is disabled
     * @throws TenantDisabledException user's tenant is disabled
     */
    UserId authenticate(String username, String password) throws InvalidCredentialsException, UserDisabledException, TenantDisabledException;

}
