// Stand-in for the backend SDK's extended user fields (com.ssmctech.peppersdk.model.users): free
// fields a tenant keeps on its users; the app keeps its "now playing" service login here.
package com.ssmctech.peppersdk.model.users;

public class Extended {

    public String secretDJScreenname;
    public String secretDJPassword;

    public Extended() {
    }
}
