Thank you for signing up. Your activation token: ${activationToken}
