package com.soltanex.login;

import com.soltanex.LoginAndBackup.LoginActivity;

/**
 * Sign-in opened by the Chat tile: the same screen as LoginActivity.
 */
public class LoginActivitys extends LoginActivity {
}
