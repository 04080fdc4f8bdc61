/*
 * Plain data holders for the API's answers, with no logic: an ad config, list items with their
 * Addon subtype, and a generic page of results that InitialRequest pairs with a config.
 */
package com.belvarel.maps;

import java.util.List;

public class Models {
    public static class Config {
        public String placement_id;
        public int count;
    }

    public static class ListItem {
        public int id;
        public String title;

        public static class Addon extends ListItem {
        }
    }

    public static class PaginatedResponse<T> {
        public int current_page;
        public int last_page;
        public List<T> data;
    }

    public static class InitialRequest<T> {
        public Config config;
        public PaginatedResponse<T> addons;
    }
}
