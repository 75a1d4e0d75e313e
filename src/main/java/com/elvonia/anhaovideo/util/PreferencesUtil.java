/*
 * Keeps a list of MovieInfo entries, matched by path, as one JSON string in the private
 * "VideoInfo" preferences, next to plain int settings. Every read goes through getMovieList, which
 * parses the whole stored string. Every change rebuilds the full list, wraps it in a map under
 * "movies", serialises it with fastjson and commits it synchronously. Only saveMovieInfo adds
 * entries, so saveCurrPos and getCurrPos find nothing for a path that was never saved.
 */
package com.elvonia.anhaovideo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elvonia.anhaovideo.model.MovieInfo;
import com.elvonia.anhaovideo.model.MovieList;
import com.elvonia.anhaovideo.model.MovieS;
import com.elvonia.anhaovideo.model.MovieS1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SharedPreferences操作类
 *
 */
public class PreferencesUtil {
    private SharedPreferences prefs;
    private static final String SHARED_PREFERENCE = "VideoInfo";
    private static final String MOVIE_LIST = "MovieList";
    private static final String MOVIES = "movies";

    /**
     * 初始化PreferencesUtil
     */
    public PreferencesUtil(Context context) {
        prefs = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * 查找影片列表，保存对应视屏继续播放的下标
     */
    public void saveCurrPos(int pos, String movieName) {
        // The loop matches on the exact stored path string and takes the first equal entry.
        MovieInfo movieInfo = null;
        List<MovieInfo> movies = getMovieList();
        if (movies != null) {
            for (MovieInfo m : movies) {
                if (m.getPath().equals(movieName)) {
                    movieInfo = m;
                    break;
                }
            }
        }
        // A path that is not in the list changes nothing. Otherwise the whole list, with the one
        // updated position, is written back.
        if (movieInfo != null) {
            movieInfo.setCurrentPosition(pos);
            updateMovieInfo(movies);
        }
    }

    /**
     * Replaces the stored string with the given list. Nothing is merged with what was stored
     * before.
     */
    private void updateMovieInfo(List<MovieInfo> movies) {
        String movieString;
        Map<String, MovieList> maps = new HashMap<String, MovieList>();
        MovieList movieList = new MovieList();
        movieList.setMovieList(movies);
        maps.put(MOVIES, movieList);
        movieString = JSON.toJSONString(maps);

        Editor prefsEditor = prefs.edit();
        prefsEditor.putString(MOVIE_LIST, movieString);
        prefsEditor.commit();
    }

    /**
     * 查找影片列表，返回对应视屏继续播放的下标
     */
    public int getCurrPos(String movieName) {
        List<MovieInfo> movies = getMovieList();
        // An empty name, no stored list or no matching path all return 0, the same value as a
        // saved position of 0.
        if (!TextUtils.isEmpty(movieName) && movies != null) {
            for (MovieInfo m : movies) {
                if (m.getPath().equals(movieName)) {
                    return m.getCurrentPosition();
                }
            }
        }
        return 0;
    }

    public void saveIntParams(String key, int value) {
        Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(key, value);
        prefsEditor.commit();
    }

    public int readIntParams(String key) {
        // A missing key reads as 0.
        return prefs.getInt(key, 0);
    }

    /**
     * 保存影片信息
     */
    public void saveMovieInfo(MovieInfo movieInfo) {
        saveMovieList(movieInfo);
    }

    /**
     * 保存影片列表
     */
    private void saveMovieList(MovieInfo info) {
        boolean flag = false;
        String movieString;

        Map<String, MovieList> maps = new HashMap<String, MovieList>();
        List<MovieInfo> movies = getMovieList();
        List<MovieInfo> infos = new ArrayList<MovieInfo>();
        MovieList movieList = new MovieList();

        // An entry whose path is already stored is neither replaced nor updated, and the method
        // returns without writing. A null path never matches, so such entries are always appended.
        if (movies != null && movies.size() > 0) {
            for (MovieInfo m : movies) {
                if (info.getPath() != null && m.getPath().equals(info.getPath())) {
                    flag = true;
                }
            }
            if (!flag) {
                infos.addAll(movies);
                infos.add(info);
            } else {
                return;
            }
        } else {
            infos.add(info);
        }
        movieList.setMovieList(infos);
        maps.put(MOVIES, movieList);
        movieString = JSON.toJSONString(maps);
        Editor prefsEditor = prefs.edit();
        prefsEditor.putString(MOVIE_LIST, movieString);
        prefsEditor.commit();
    }

    /**
     * 获取影片列表
     */
    private List<MovieInfo> getMovieList() {
        String movieListString = prefs.getString(MOVIE_LIST, null);
        List<MovieInfo> movies = null;
        if (!TextUtils.isEmpty(movieListString)) {
            // The stored text is parsed twice: first into MovieS, then the value from getMovies is
            // parsed again into MovieS1, whose list is returned. A missing or empty string yields
            // null, not an empty list.
            MovieS ms = JSON.parseObject(movieListString, MovieS.class);
            MovieS1 movieS1 = JSON.parseObject(ms.getMovies(), MovieS1.class);
            movies = movieS1.getMovieList();
        }
        return movies;
    }

    @SuppressLint("NewApi")
    public MovieInfo getMovieInfo(String movieName) {
        MovieInfo movieInfo = null;
        List<MovieInfo> movies = getMovieList();
        // Returns an entry rebuilt from the last committed JSON, or null if no path matches.
        if (!TextUtils.isEmpty(movieName) && movies != null) {
            for (MovieInfo m : movies) {
                if (m.getPath().equals(movieName)) {
                    movieInfo = m;
                    break;
                }
            }
        }
        return movieInfo;
    }

    public void clear() {
        // Removes every key in this preferences file, both the movie list and all int params.
        prefs.edit().clear().commit();
    }
}
