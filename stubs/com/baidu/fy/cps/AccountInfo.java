// Stand-in for the search-ads CPS promotion SDK: not the real SDK.
package com.baidu.fy.cps;

public class AccountInfo {
    public String accountId;

    public void setAccountId(String accountId) { this.accountId = accountId; }
}
