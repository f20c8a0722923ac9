/*
 * Builds reusable transformers for RxJava chains, applied with compose. One moves a chain's work
 * to the io scheduler and its results to the main thread. The other filters the items inside each
 * emitted list and holds no state beyond the predicate it captures.
 */
package com.sylaren.emoji.make.utils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers shared by the Rx chains.
 */
public class RxUtil {

    /**
     * Work on the io scheduler, results on Android's main thread.
     */
    public static <T> ObservableTransformer<T, T> applyObservableSchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn puts the subscription and upstream work on io threads. observeOn
                // then delivers every item, error and completion downstream on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Keeps, in each emitted list, only the items that pass the predicate.
     */
    public static <T> ObservableTransformer<List<T>, List<T>> filterObservable(final Predicate<T> predicate) {
        return new ObservableTransformer<List<T>, List<T>>() {
            @Override
            public ObservableSource<List<T>> apply(Observable<List<T>> upstream) {
                return upstream.map(new Function<List<T>, List<T>>() {
                    @Override
                    public List<T> apply(List<T> list) throws Exception {
                        // A new list is built for each emission and keeps the original order. An
                        // empty list yields an empty list, and an exception from the predicate
                        // ends the stream with an error.
                        List<T> kept = new ArrayList<>();
                        for (T item : list) {
                            if (predicate.test(item)) {
                                kept.add(item);
                            }
                        }
                        return kept;
                    }
                });
            }
        };
    }
}
