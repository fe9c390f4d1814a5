Your password has been changed.
