/*
 * Identifies one chosen filter by its type, the group it belongs to and its own id, and all three
 * are required to be non-null. It is a plain value: equality and hashing use all three fields. So
 * the same filter id under two groups counts as two selections, and exact duplicates collapse in
 * hash-based sets.
 */
package app.menu.filters;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedFilter {

	public final FilterType type;
	public final String groupId;
	public final String filterId;

	public SelectedFilter(FilterType type, String groupId, String filterId) {
		Intrinsics.checkNotNullParameter(type, "type");
		Intrinsics.checkNotNullParameter(groupId, "groupId");
		Intrinsics.checkNotNullParameter(filterId, "filterId");

		this.type = type;
		this.groupId = groupId;
		this.filterId = filterId;
	}

	public final String getFilterId() {
		return filterId;
	}

	public final String getGroupId() {
		return groupId;
	}

	public final FilterType getType() {
		return type;
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof SelectedFilter) {
				SelectedFilter selectedFilter = (SelectedFilter) obj;
				if (!Intrinsics.areEqual(this.type, selectedFilter.type) || !Intrinsics.areEqual(this.groupId, selectedFilter.groupId) || !Intrinsics.areEqual(this.filterId, selectedFilter.filterId)) {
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
		FilterType filterType = this.type;
		int i = 0;
		int hashCode = (filterType != null ? filterType.hashCode() : 0) * 31;
		String group = this.groupId;
		// Folds the fields in declaration order: ((type × 31) + group) × 31 + filter.
		int combined = (hashCode + (group != null ? group.hashCode() : 0)) * 31;
		String filter = this.filterId;
		if (filter != null) {
			i = filter.hashCode();
		}
		return combined + i;
	}

	@Override
	public String toString() {
		return "SelectedFilter(type=" + this.type + ", groupId=" + this.groupId + ", filterId=" + this.filterId + ")";
	}
}
