A password reset was requested for your account.

Your password token: ${passwordToken}

Send it with your new password to PUT /iam/users/password/reset.
