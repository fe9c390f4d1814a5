You are invited to join a tenant.

Your activation token: ${activationToken}

Send it with your login and password to PUT /iam/users/activate.
