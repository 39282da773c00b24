/*
 * Pairs each WinnerPhoto with its Idea from ApplicationCache off the main thread and wraps each
 * pair in an AppCampWinner. The list then goes back through the Result callback on the main
 * thread, with fromCache set to false.
 */
package com.quavitix.ncellappcamp.task;

import android.os.AsyncTask;

import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.dao.WinnerPhoto;
import com.quavitix.ncellappcamp.utils.AppCampWinner;
import com.quavitix.ncellappcamp.utils.ApplicationCache;
import com.quavitix.ncellappcamp.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class WinnerInitializationTask extends AsyncTask<Void, Void, List<AppCampWinner>> {

    private List<WinnerPhoto> mWinnerPhotos;
    private ApplicationCache mApplicationCache;
    private Result mCallback;

    public WinnerInitializationTask(List<WinnerPhoto> winnerPhotos, ApplicationCache applicationCache, Result result) {
        mWinnerPhotos = winnerPhotos;
        mApplicationCache = applicationCache;
        mCallback = result;
    }

    @Override
    protected List<AppCampWinner> doInBackground(Void... params) {
        Idea mIdea;
        AppCampWinner mAppCampWinner;
        List<AppCampWinner> mWinners = new ArrayList<>();
        // A NullPointerException anywhere in the loop, such as a null photo list, a null idea or a
        // null field read by AppCampWinner, discards every winner built so far and yields an empty
        // list.
        try {
            for (WinnerPhoto mWinnerPhoto : mWinnerPhotos) {
                mIdea = Idea.getIdeaForWinner(mWinnerPhoto, mApplicationCache);
                mAppCampWinner = new AppCampWinner(mWinnerPhoto, mIdea);
                Logger.e("WinnerDebug","winner: " + mWinnerPhoto);
                Logger.e("WinnerDebug","idea: id " + mIdea.getId() + " is overall winner " + mIdea.isOverallWinner() + " is category winner " + mIdea.isCategoryWinner());
                mWinners.add(mAppCampWinner);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            mWinners = new ArrayList<>();
        }
        return mWinners;
    }

    @Override
    protected void onPostExecute(List<AppCampWinner> pAppCampWinners) {
        super.onPostExecute(pAppCampWinners);
        // The callback always receives a list, never null, and from this task always reports fresh
        // data.
        mCallback.onWinnersInitialized(pAppCampWinners, false);
    }

    public interface Result {
        void onWinnersInitialized(List<AppCampWinner> winners, boolean fromCache);
    }
}
