/*
 * Holds the four values of one login attempt in public, mutable fields: the purpose, the user
 * name, the password and whether to remember it.
 */
package talriro.com.login.aspect;

import talriro.com.login.server.entity.LoginPurpose;

public class LoginParams {

  public LoginPurpose account;
  public String username;
  public String password;
  public boolean remember;

  public LoginParams(LoginPurpose account, String username, String password, boolean remember) {
    this.account = account;
    this.username = username;
    this.password = password;
    this.remember = remember;
  }
}
