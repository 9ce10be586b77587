// Stand-in for the private com.xais.prajwal.intelli DeviceInfo: the app only names it as the body
// type of ApiService.getMasterUrl, which nothing calls, so it has no members.
package com.xais.prajwal.intelli;

public class DeviceInfo {
}
