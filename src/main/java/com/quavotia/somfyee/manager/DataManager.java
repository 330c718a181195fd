/*
 * Loads the curtain data JSON from the app assets on an AsyncTask and deserializes it with Gson,
 * picking the Russian file for the code "ru" and the default file otherwise. Through startLoad,
 * the result is stored in mBaseModel on the main thread, converted by ParserCurtainDataModel into
 * the linked model and handed to every registered listener. reloadMotor reads the same file again
 * but hands listeners only its motor list. Listeners live in one shared list, so only those
 * registered before a task finishes receive its result.
 */
package com.quavotia.somfyee.manager;

import android.os.AsyncTask;

import com.quavotia.somfyee.Application;
import com.quavotia.somfyee.model.json.poi.CurtainDataModel;
import com.quavotia.somfyee.model.json.poi.Motor;
import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DataManager {
    private static DataManager instance;
    /**
     * Notified in registration order. add does not check for duplicates, so a listener added twice
     * is called twice; remove drops one occurrence per call.
     */
    private List<IDataManagerCallbacks> callbacks = new ArrayList<>();
    /**
     * Raw Gson model from the last finished startLoad. ParseFile assigns it just before parseModel
     * reads it, and reloadMotor never changes it.
     */
    private CurtainDataModel mBaseModel;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public void addListner(IDataManagerCallbacks configuratorResultsManager) {
        callbacks.add(configuratorResultsManager);
    }

    public void removeListner(IDataManagerCallbacks configuratorResultsManager) {
        callbacks.remove(configuratorResultsManager);
    }

    /**
     * Every call starts a new task, so overlapping calls each notify the listeners when they
     * finish.
     */
    public void startLoad(String lang) {
        DataManager.ParseFile parseFile = new DataManager.ParseFile();
        parseFile.execute(lang);
    }

    /**
     * Runs from ParseFile.onPostExecute and delivers the converted model through the Loaded
     * overload that takes the linked model.
     */
    private void parseModel() {
        // A new parser is needed per call because the parser keeps its lookup maps as fields and
        // load adds to them without clearing.
        ParserCurtainDataModel parserCurtainDataModel = new ParserCurtainDataModel();
        com.quavotia.somfyee.model.json.CurtainDataModel dataModel = parserCurtainDataModel.load(mBaseModel);

        for (IDataManagerCallbacks callback : callbacks) {
            callback.Loaded(dataModel);
        }
    }

    void reloadMotor(String lang) {
        ReloadMotor reloadMotor = new ReloadMotor();
        reloadMotor.execute(lang);
    }

    /**
     * Reads and parses on the worker thread in doInBackground. It passes the result to
     * onPostExecute on the main thread, or null after an I/O error.
     */
    private class ParseFile extends AsyncTask<String, Void, CurtainDataModel> {

        private static final String JSON_TEMPLATE_JSON_RUSSIAN_VERSION = "CurtainDataModel_ru.json";
        private static final String JSON_TEMPLATE_JSON_DEFAULT = "CurtainDataModel.json";

        @Override
        protected CurtainDataModel doInBackground(String... params) {
            // Stays null when execute is called with no argument, which selects the default asset.
            String lang = null;
            try {
                if (params.length > 0) {
                    lang = params[0];
                }

                // The match is exact and case-sensitive: "ru" picks the Russian file, while "RU",
                // "ru-RU" or null pick the default one.
                InputStream open = Application.getInstance().getAssets().open(lang != null && lang.equals("ru") ? JSON_TEMPLATE_JSON_RUSSIAN_VERSION : JSON_TEMPLATE_JSON_DEFAULT);
                // Closing the reader here also closes the asset stream it wraps.
                try (InputStreamReader inputStreamReader = new InputStreamReader(open)) {

                    Gson gson = new Gson();
                    return gson.fromJson(inputStreamReader, CurtainDataModel.class);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(CurtainDataModel curtainDataModel) {
            super.onPostExecute(curtainDataModel);
            // Must be set before parseModel runs, because parseModel reads this field rather than
            // taking the model as an argument.
            mBaseModel = curtainDataModel;
            parseModel();
        }
    }

    /**
     * Loads the asset exactly as ParseFile does, but delivers only the motors and leaves
     * mBaseModel unchanged.
     */
    public class ReloadMotor extends AsyncTask<String, Void, CurtainDataModel> {

        private static final String JSON_TEMPLATE_JSON_RUSSIAN_VERSION = "CurtainDataModel_ru.json";
        private static final String JSON_TEMPLATE_JSON_DEFAULT = "CurtainDataModel.json";

        @Override
        protected CurtainDataModel doInBackground(String... params) {
            String lang = null;
            try {
                if (params.length > 0) {
                    lang = params[0];
                }

                InputStream open = Application.getInstance().getAssets().open(lang != null && lang.equals("ru") ? JSON_TEMPLATE_JSON_RUSSIAN_VERSION : JSON_TEMPLATE_JSON_DEFAULT);
                try (InputStreamReader inputStreamReader = new InputStreamReader(open)) {

                    Gson gson = new Gson();
                    return gson.fromJson(inputStreamReader, CurtainDataModel.class);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(CurtainDataModel curtainDataModel) {
            super.onPostExecute(curtainDataModel);
            for (IDataManagerCallbacks callback : callbacks) {
                // Goes to the List<Motor> overload of Loaded, so listeners get the raw motor list
                // without the conversion that parseModel does.
                callback.Loaded(curtainDataModel.motors);
            }
        }
    }

    /**
     * Listeners implement both overloads: startLoad results arrive through the first, reloadMotor
     * results through the second.
     */
    public interface IDataManagerCallbacks {
        void Loaded(com.quavotia.somfyee.model.json.CurtainDataModel result);

        void Loaded(List<Motor> resultMotor);
    }
}
