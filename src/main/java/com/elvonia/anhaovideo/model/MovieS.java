package com.elvonia.anhaovideo.model;

/**
 * 读取时的外层：把 "movies" 的值当作 JSON 文本读出
 */
public class MovieS {

    private String movies;

    public String getMovies() {
        return movies;
    }

    public void setMovies(String movies) {
        this.movies = movies;
    }
}
