// Stand-in for AMap's search SDK (answers only from AMap's servers, which can't be reached): what input tips are asked for.
package com.amap.api.services.help;

public class InputtipsQuery {

    final String keyword;
    final String city;

    /** The typed text and the city the results in which come first. */
    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
