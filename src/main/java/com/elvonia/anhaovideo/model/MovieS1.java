package com.elvonia.anhaovideo.model;

import java.util.List;

/**
 * 读取时的内层：从 "movies" 的 JSON 文本读出影片列表
 */
public class MovieS1 {

    private List<MovieInfo> movieList;

    public List<MovieInfo> getMovieList() {
        return movieList;
    }

    public void setMovieList(List<MovieInfo> movieList) {
        this.movieList = movieList;
    }
}
