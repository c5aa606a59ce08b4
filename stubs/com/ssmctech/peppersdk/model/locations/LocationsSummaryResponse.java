// Stand-in for the backend SDK's venue search answer (com.ssmctech.peppersdk.model.locations): one
// page of venue summaries and where that page lies among all pages of the result.
package com.ssmctech.peppersdk.model.locations;

import java.util.ArrayList;
import java.util.List;

public class LocationsSummaryResponse {

    /** Paging of a result: this page's number (from 1), the number of pages and of venues. */
    public static class Summary {

        private int page;
        private int pages;
        private int total;

        public Summary() {
        }

        public Summary(int page, int pages, int total) {
            this.page = page;
            this.pages = pages;
            this.total = total;
        }

        public int getPage() {
            return page;
        }

        public int getPages() {
            return pages;
        }

        public int getTotal() {
            return total;
        }
    }

    private List<LocationSummary> locations = new ArrayList<>();
    private Summary summary = new Summary();

    public LocationsSummaryResponse() {
    }

    public LocationsSummaryResponse(List<LocationSummary> locations, Summary summary) {
        this.locations = locations == null ? new ArrayList<>() : new ArrayList<>(locations);
        this.summary = summary;
    }

    public List<LocationSummary> getLocations() {
        return locations;
    }

    public Summary getSummary() {
        return summary;
    }
}
