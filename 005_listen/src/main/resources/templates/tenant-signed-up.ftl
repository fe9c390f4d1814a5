Thank you for signing up.

Your activation token: ${activationToken}

Send it with your tenant's name and your login to PUT /iam/tenants/activate.
