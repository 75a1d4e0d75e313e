package com.elvonia.anhaovideo.model;

import java.util.List;

/**
 * 保存时的影片列表：写成 {"movies": {"movieList": [...]}}
 */
public class MovieList {

    private List<MovieInfo> movieList;

    public List<MovieInfo> getMovieList() {
        return movieList;
    }

    public void setMovieList(List<MovieInfo> movieList) {
        this.movieList = movieList;
    }
}
