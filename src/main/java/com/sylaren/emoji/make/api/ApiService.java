/*
 * Declares the search call, GET search?keyword=..., whose JSON array Gson maps to a list of
 * RemoteImage.
 */
package com.sylaren.emoji.make.api;

import com.sylaren.emoji.make.bean.RemoteImage;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The search API.
 */
public interface ApiService {

    @GET("search")
    Observable<List<RemoteImage>> search(@Query("keyword") String keyword);
}
