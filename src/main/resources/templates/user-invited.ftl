You are invited. Your activation token: ${activationToken}
