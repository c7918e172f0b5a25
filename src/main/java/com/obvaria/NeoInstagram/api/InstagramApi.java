/*
 * Sends requests carrying the access token to endpoints under the configured server URL, and
 * parses their JSON replies into Post and Account model objects. Each request method gives its
 * HttpPostRequest a callback object from this package. That callback calls the static parse
 * methods here and passes the result on to the caller's listener. All parsers rely on
 * parseResponse to unwrap the reply envelope, and the list parsers return null instead of an empty
 * list when nothing parses. The only instance state the request methods read is the access token
 * given to the constructor.
 */
package com.obvaria.NeoInstagram.api;

import android.util.Log;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.HttpPostRequest;
import com.obvaria.NeoInstagram.listener.CursorListener;
import com.obvaria.NeoInstagram.listener.ItemListener;
import com.obvaria.NeoInstagram.listener.PagedListener;
import com.obvaria.NeoInstagram.model.Account;
import com.obvaria.NeoInstagram.model.Post;
import com.obvaria.NeoInstagram.model.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstagramApi {
    /**
     * Sent as the "access" parameter with every request; it is set once, in the constructor.
     */
    private String accessToken;
    private String cachedResponse = null;
    private String cachedSource = null;
    private String photoUrlXaf1 = "https://scontent.cdninstagram.com/hphotos-xaf1/";
    private String photoUrlXap1 = "https://scontent.cdninstagram.com/hphotos-xap1/";
    private String photoUrlXfa1 = "https://scontent.cdninstagram.com/hphotos-xfa1/";
    private String photoUrlXpa1 = "https://scontent.cdninstagram.com/hphotos-xpa1/";
    private String photoUrlXpf1 = "https://scontent.cdninstagram.com/hphotos-xpf1/";
    private String akamaiUrlXaf1 = "https://igcdn-photos-h-a.akamaihd.net/hphotos-ak-xaf1/";
    private String akamaiUrlXfa1 = "http://igcdn-photos-g-a.akamaihd.net/hphotos-ak-xfa1/";

    public InstagramApi(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Returns a Post filled from the reply's dataObject, or null when the envelope fails to parse,
     * the result is not "1", dataObject is missing or empty, or any exception is thrown while
     * reading. Keys are copied into Post fields as they stand: username into shortcode, bio into
     * caption, website into imageUrl, profile_picture into videoUrl and full_name into
     * thumbnailUrl. The counters count_media, followed_by and follows go into likeCount, width and
     * height.
     */
    public static Post parseUserInfo(String json) {
        if (ApplicationLoader.debugMode) {
            Log.i("parserJsonUserInfo", "start");
        }

        try {
            Response response = parseResponse(json);
            // The empty branch falls through to the shared null return at the end. length() counts
            // the keys in dataObject, so {} is treated as empty.
            if (response == null || !response.message.equals("1")
                    || response.json == null || response.json.length() <= 0) {
                ;
            } else {
                Post post = new Post();
                // Every key is optional, and a missing key leaves that Post field at its default.
                if (response.json.has("username"))
                    post.shortcode = response.json.getString("username");
                if (response.json.has("bio"))
                    post.caption = response.json.getString("bio");
                if (response.json.has("website"))
                    post.imageUrl = response.json.getString("website");
                if (response.json.has("profile_picture"))
                    post.videoUrl = response.json.getString("profile_picture");
                if (response.json.has("full_name"))
                    post.thumbnailUrl = response.json.getString("full_name");
                // getInt throws JSONException when the value is not numeric, and the catch then
                // discards the whole Post, not just this field.
                if (response.json.has("count_media"))
                    post.likeCount = response.json.getInt("count_media");
                if (response.json.has("followed_by"))
                    post.width = response.json.getInt("followed_by");
                if (response.json.has("follows"))
                    post.height = response.json.getInt("follows");

                if (ApplicationLoader.debugMode) {
                    Log.i("parserJsonUserInfo", "End ok");
                }
                return post;
            }
        } catch (JSONException e) {
            if (ApplicationLoader.debugMode) {
                e.printStackTrace();
            }
        } catch (Exception exception) {
            if (ApplicationLoader.debugMode) {
                exception.printStackTrace();
            }
        }
        if (ApplicationLoader.debugMode) {
            Log.i("parserJsonUserInfo", "End error");
        }
        return null;
    }

    // The server wraps its reply in a JSON array whose first element holds the payload
    public static Response parseResponse(String json) {
        try {
            // For [{"result":{"result":"1"},"dataArray":[...]}], the Response gets message "1" and
            // jsonArray, while json and status stay unset. Both result and error are nested
            // objects that repeat their own key. Only element 0 is read, so an empty array or
            // non-JSON text returns null.
            JSONArray array = new JSONArray(json);
            JSONObject first = array.getJSONObject(0);
            Response response = new Response();
            if (first.has("dataArray"))
                response.jsonArray = first.getJSONArray("dataArray");
            if (first.has("dataObject"))
                response.json = first.getJSONObject("dataObject");
            if (first.has("result"))
                response.message = first.getJSONObject("result").getString("result");
            if (first.has("error"))
                response.status = first.getJSONObject("error").getString("error");
            return response;
        } catch (JSONException e) {
            if (ApplicationLoader.debugMode) {
                e.printStackTrace();
            }
        } catch (Exception exception) {
            if (ApplicationLoader.debugMode) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Turns each dataArray element into a Post, with userid in id, username in shortcode,
     * profile_picture in videoUrl and full_name in thumbnailUrl. It returns null when the envelope
     * is rejected, when dataArray is absent or empty, or when any element fails to read, so one
     * bad element drops the whole list.
     */
    public static ArrayList parseUserList(String json) {
        Response response;
        ArrayList localArrayList;
        if (ApplicationLoader.debugMode) {
            Log.i("parserJsonUserList", "start");
        }
        response = parseResponse(json);
        if (response == null || !response.message.equals("1")
                || response.jsonArray == null || response.jsonArray.length() <= 0) {
            ;
        } else {
            localArrayList = new ArrayList();
            try {
                for (int i = 0; i < response.jsonArray.length(); i++) {
                    JSONObject userObject = response.jsonArray.getJSONObject(i);
                    Post users = new Post();
                    if (userObject.has("userid"))
                        users.id = userObject.getInt("userid");
                    if (userObject.has("username"))
                        users.shortcode = userObject.getString("username");
                    if (userObject.has("profile_picture"))
                        users.videoUrl = userObject.getString("profile_picture");
                    if (userObject.has("full_name"))
                        users.thumbnailUrl = userObject.getString("full_name");
                    localArrayList.add(users);
                }
                if (ApplicationLoader.debugMode) {
                    Log.i("parserJsonUserList", "End ok");
                }
                if (localArrayList.size() > 0) {
                    return localArrayList;
                }
                return null;
            } catch (JSONException e) {
                if (ApplicationLoader.debugMode) {
                    e.printStackTrace();
                }
            }
        }
        // Logged even outside debug mode, unlike the start and success messages.
        Log.i("parserJsonUserList", "End error");
        return null;
    }

    /**
     * Builds one Account per dataArray element and uses the type field to pick the slots. For
     * "image", active is true and low_resolution goes into biography. Any other type sets active
     * to false and puts video_url in profilePicUrl. Elements without a type leave active and both
     * slots at their defaults. likes, comments, link and thumbnail go into userId, followerCount,
     * email and fullName.
     */
    public static ArrayList parseMediaList(String json) {
        Response response;
        if (ApplicationLoader.debugMode) {
            Log.i("parserJsonPhotoList", "start");
        }
        response = parseResponse(json);
        // An empty dataArray passes this test, and the size check after the loop then returns null
        // for it.
        if (response == null || !response.message.equals("1") || response.jsonArray == null) ;
        else {
            ArrayList localArrayList = new ArrayList();
            try {
                for (int j = 0; j < response.jsonArray.length(); j++) {
                    JSONObject userObject = response.jsonArray.getJSONObject(j);
                    Account users = new Account();
                    if (userObject.has("id"))
                        users.username = userObject.getString("id");
                    if (userObject.has("type")) {
                        if (userObject.getString("type").equals("image")) {
                            users.active = true;
                            if (userObject.has("low_resolution"))
                                users.biography = userObject.getString("low_resolution");
                        } else {
                            users.active = false;
                            if (userObject.has("video_url"))
                                users.profilePicUrl = userObject.getString("video_url");
                        }
                    }
                    if (userObject.has("likes"))
                        users.userId = userObject.getInt("likes");
                    if (userObject.has("comments"))
                        users.followerCount = userObject.getInt("comments");
                    if (userObject.has("link"))
                        users.email = userObject.getString("link");
                    if (userObject.has("thumbnail"))
                        users.fullName = userObject.getString("thumbnail");
                    localArrayList.add(users);
                }

                if (ApplicationLoader.debugMode)
                    Log.i("parserJsonPhotoList", "End ok");
                if (localArrayList.size() > 0)
                    return localArrayList;
                return null;
            } catch (JSONException e) {
                if (ApplicationLoader.debugMode) {
                    e.printStackTrace();
                }
            }
        }
        Log.i("parserJsonPhotoList", "End error");
        return null;
    }

    /**
     * Uses the same mapping as the video branch of parseMediaList, but adds only elements whose
     * type exists and is not "image". For types image, video, image the list holds one Account. A
     * page that has only images returns null, even though its cursor is parsed separately and may
     * still be present.
     */
    public static ArrayList parseVideoList(String json) {
        Response response;
        if (ApplicationLoader.debugMode) {
            Log.i("parserJsonVideoRecent", "start");
        }
        response = parseResponse(json);
        if (response == null || !response.message.equals("1") || response.jsonArray == null) ;
        else {
            ArrayList localArrayList = new ArrayList();
            try {
                for (int j = 0; j < response.jsonArray.length(); j++) {
                    JSONObject userObject = response.jsonArray.getJSONObject(j);
                    Account users = new Account();
                    if (userObject.has("type")) {
                        if (!userObject.getString("type").equals("image")) {
                            if (userObject.has("id"))
                                users.username = userObject.getString("id");
                            users.active = false;
                            if (userObject.has("video_url"))
                                users.profilePicUrl = userObject.getString("video_url");
                            if (userObject.has("likes"))
                                users.userId = userObject.getInt("likes");
                            if (userObject.has("comments"))
                                users.followerCount = userObject.getInt("comments");
                            if (userObject.has("link"))
                                users.email = userObject.getString("link");
                            if (userObject.has("thumbnail"))
                                users.fullName = userObject.getString("thumbnail");
                            localArrayList.add(users);
                        }
                    }
                }

                if (ApplicationLoader.debugMode)
                    Log.i("parserJsonVideoRecent", "End ok");
                if (localArrayList.size() > 0)
                    return localArrayList;
                return null;
            } catch (JSONException e) {
                if (ApplicationLoader.debugMode) {
                    e.printStackTrace();
                }
            }
        }
        Log.i("parserJsonVideoRecent", "End error");
        return null;
    }

    /**
     * Reads the paging cursor from element 0 of the same envelope, so
     * [{"next_max_id":{"next_max_id":"abc"}}] yields "abc". Returns null when the key is absent or
     * the text does not parse, and the callbacks pass that null on as the next cursor.
     */
    public static String parseNextMaxId(String json) {
        String nextMaxId = null;
        try {
            JSONArray array = new JSONArray(json);
            JSONObject first = array.getJSONObject(0);
            if (first.has("next_max_id")) {
                nextMaxId = first.getJSONObject("next_max_id").getString("next_max_id");
            }
        } catch (JSONException e) {
            if (ApplicationLoader.debugMode) {
                e.printStackTrace();
            }
        } catch (Exception exception) {
            if (ApplicationLoader.debugMode) {
                exception.printStackTrace();
            }
        }
        return nextMaxId;
    }

    public void searchUsers(String query, CursorListener cursorListener) {

        try {
            // name and value are parallel lists, where index i of one pairs with index i of the
            // other, so every addition must go into both in the same order.
            ArrayList<String> name = new ArrayList<>();
            ArrayList<String> value = new ArrayList<>();
            name.add("access");
            value.add(accessToken);
            name.add("name");
            value.add(query);
            HttpPostRequest req = new HttpPostRequest();
            // SearchCallback delivers the results to cursorListener. An exception while building
            // or executing the request is reported instead as onFailure("failed").
            req.setParamNames(name).setParamValues(value).setUrl(ApplicationLoader.getServerUrl() + "/instagram/search_user/").setAsync(false).setListener(new SearchCallback(this, cursorListener)).execute();
        } catch (Exception e) {
            cursorListener.onFailure("failed");
        }
    }

    public void getUserInfo(String userId, ItemListener itemListener) {
        try {
            // Prints to standard output on every call, not only in debug mode.
            System.out.println("userid : " + userId);
            ArrayList<String> name = new ArrayList<>();
            ArrayList<String> value = new ArrayList<>();
            name.add("userid");
            value.add(userId);
            name.add("access");
            value.add(accessToken);
            HttpPostRequest req = new HttpPostRequest();
            // UserInfoCallback parses the reply with parseUserInfo and delivers the resulting
            // Post, which may be null, to itemListener.
            req.setParamNames(name).setParamValues(value).setUrl(ApplicationLoader.getServerUrl() + "/instagram/get_user/").setAsync(false).setListener(new UserInfoCallback(this, itemListener)).execute();
        } catch (Exception e) {
            itemListener.onFailure("failed");
        }
    }

    /**
     * maxId is the next_max_id cursor from a previous page and is sent as given.
     */
    public void getMediaRecent(String userId, String maxId, PagedListener pagedListener) {
        try {
            ArrayList<String> name = new ArrayList<>();
            ArrayList<String> value = new ArrayList<>();
            name.add("userid");
            value.add(userId);
            name.add("access");
            value.add(accessToken);
            // The cursor is always added, so a null maxId still takes a slot in both lists and
            // keeps them aligned.
            name.add("next_max_id");
            value.add(maxId);
            HttpPostRequest req = new HttpPostRequest();
            // MediaCallback parses both image and video entries from the reply and returns its
            // next_max_id for the next page.
            req.setParamNames(name).setParamValues(value).setUrl(ApplicationLoader.getServerUrl() + "/instagram/get_user_media/").setAsync(false).setListener(new MediaCallback(this, pagedListener)).execute();
        } catch (Exception e) {
            pagedListener.onFailure("failed");
        }
    }

    /**
     * Sends the same parameters to the same endpoint as getMediaRecent. Only the callback differs:
     * VideoCallback keeps just the non-image entries. Passing the returned cursor back as maxId
     * requests the next page.
     */
    public void getVideoRecent(String userId, String maxId, PagedListener pagedListener) {
        try {
            ArrayList<String> name = new ArrayList<>();
            ArrayList<String> value = new ArrayList<>();
            name.add("userid");
            value.add(userId);
            name.add("access");
            value.add(accessToken);
            name.add("next_max_id");
            value.add(maxId);
            HttpPostRequest req = new HttpPostRequest();
            req.setParamNames(name).setParamValues(value).setUrl(ApplicationLoader.getServerUrl() + "/instagram/get_user_media/").setAsync(false).setListener(new VideoCallback(this, pagedListener)).execute();
        } catch (Exception e) {
            pagedListener.onFailure("failed");
        }
    }
}
