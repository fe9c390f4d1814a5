Your password token: ${passwordToken}
