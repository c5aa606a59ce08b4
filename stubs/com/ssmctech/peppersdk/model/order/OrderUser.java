// Stand-in for the backend SDK's order user (com.ssmctech.peppersdk.model.order): a guest who has
// joined an order (a tab or table bill), by user id and name, and whether they have left it.
// Value-equal, because split-bill rows compare the user who claimed an item.
package com.ssmctech.peppersdk.model.order;

import java.io.Serializable;
import java.util.Objects;

public class OrderUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String firstName;
    private String lastName;
    private boolean hasLeft;

    public OrderUser() {
    }

    public OrderUser(String userId, String firstName, String lastName, boolean hasLeft) {
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.hasLeft = hasLeft;
    }

    public String getUserId() { return userId; }

    public String getFirstName() { return firstName; }

    public String getLastName() { return lastName; }

    public boolean isHasLeft() { return hasLeft; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderUser)) return false;
        OrderUser other = (OrderUser) o;
        return hasLeft == other.hasLeft && Objects.equals(userId, other.userId)
                && Objects.equals(firstName, other.firstName) && Objects.equals(lastName, other.lastName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, firstName, lastName, hasLeft);
    }
}
