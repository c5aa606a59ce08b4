/*
 * Holds a past order, its date and its item list, as a value that can travel in an Android Parcel.
 * writeToParcel and RecentOrderCreator.createFromParcel must agree on one layout. That layout is
 * the date as a serialized object, then an item count, then each item in list order.
 * RecentOrderItem has its own write and create pair, and the outer pair calls it once per item to
 * write the product and then the quantity. Equality and hashing use every field, so the same date
 * with equal items in the same order gives equal orders.
 */
package app.menu.filters;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.model.Product;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecentOrder implements Parcelable {

	public final Date date;
	/**
	 * Stored as passed in, not copied; getProducts and getItems both return this same list.
	 */
	public final List<RecentOrderItem> products;

	public RecentOrder(Date date, List<RecentOrderItem> products) {
		Intrinsics.checkNotNullParameter(date, "date");
		Intrinsics.checkNotNullParameter(products, "products");

		this.date = date;
		this.products = products;
	}

	public final Date getDate() {
		return date;
	}

	public final List<RecentOrderItem> getProducts() {
		return products;
	}

	/** The order's items, as getProducts(). */
	public final List<RecentOrderItem> getItems() {
		return products;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");

		parcel.writeSerializable(this.date);
		// The count is written first so the reader knows how many item records follow; an empty
		// list writes just a zero.
		parcel.writeInt(this.products.size());
		for (RecentOrderItem recentOrderItem : this.products) {
			// Each item writes its product and then its quantity, and this order fixes the order
			// the creator must read in.
			recentOrderItem.writeToParcel(parcel, 0);
		}
	}

	public static final class RecentOrderCreator implements Creator<RecentOrder> {

		@Override
		public final RecentOrder createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "in");

			// Reads must mirror writeToParcel exactly: date, count, then items. A null date read
			// back fails the constructor's non-null check.
			Date date = (Date) parcel.readSerializable();
			int size = parcel.readInt();
			ArrayList<RecentOrderItem> products = new ArrayList<>(size);
			// Counts down from the written size, so a size of 0 gives an empty list and a size of
			// 2 reads two item records in their original order.
			while (size != 0) {
				products.add(RecentOrderItem.CREATOR.createFromParcel(parcel));
				size--;
			}
			return new RecentOrder(date, products);
		}

		@Override
		public final RecentOrder[] newArray(int i) {
			return new RecentOrder[i];
		}
	}

	public static final class RecentOrderItem implements Parcelable {

		public final Product product;
		public final int quantity;

		public RecentOrderItem(Product product, int quantity) {
			Intrinsics.checkNotNullParameter(product, "product");

			this.product = product;
			this.quantity = quantity;
		}

		public final Product getProduct() {
			return product;
		}

		public final int getQuantity() {
			return quantity;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int i) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");

			parcel.writeParcelable(this.product, i);
			parcel.writeInt(this.quantity);
		}

		public static final class RecentOrderItemCreator implements Creator<RecentOrderItem> {

			@Override
			public final RecentOrderItem createFromParcel(Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "in");
				// Java evaluates arguments left to right, so the product is read before the
				// quantity, matching writeToParcel.
				return new RecentOrderItem(parcel.readParcelable(RecentOrderItem.class.getClassLoader()), parcel.readInt());
			}

			@Override
			public final RecentOrderItem[] newArray(int i) {
				return new RecentOrderItem[i];
			}
		}

		public static final Creator<RecentOrderItem> CREATOR = new RecentOrderItemCreator();

		@Override
		public boolean equals(Object obj) {
			if (this != obj) {
				if (obj instanceof RecentOrderItem) {
					RecentOrderItem recentOrderItem = (RecentOrderItem) obj;
					// Two items are equal only when both the product (by equals) and the quantity
					// match, so one product at quantity 1 and at quantity 2 gives two different
					// items.
					if (!Intrinsics.areEqual(this.product, recentOrderItem.product) || this.quantity != recentOrderItem.quantity) {
						return false;
					}
				} else {
					return false;
				}
			}
			return true;
		}

		@Override
		public int hashCode() {
			Product product = this.product;
			int hashCode = product != null ? product.hashCode() : 0;
			// Hash is the product hash times 31 plus the quantity, over the same two fields equals
			// compares.
			return (hashCode * 31) + this.quantity;
		}

		@Override
		public String toString() {
			return "RecentOrderItem(product=" + this.product + ", quantity=" + this.quantity + ")";
		}
	}

	public static final Creator<RecentOrder> CREATOR = new RecentOrderCreator();

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof RecentOrder) {
				RecentOrder recentOrder = (RecentOrder) obj;
				// List equality is element by element and depends on order, so the same items in
				// another order make a different order.
				if (!Intrinsics.areEqual(this.date, recentOrder.date) || !Intrinsics.areEqual(this.products, recentOrder.products)) {
					return false;
				}
			} else {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		Date date = this.date;
		int hashCode = date != null ? date.hashCode() : 0;
		List<RecentOrderItem> list = this.products;
		// The result is 31 times the date hash plus the list hash, matching the two fields equals
		// checks.
		int i = hashCode * 31;
		if (list != null) {
			return i + list.hashCode();
		}
		return i + 0;
	}

	@Override
	public String toString() {
		return "RecentOrder(date=" + this.date + ", products=" + this.products + ")";
	}
}
