/*
 * Wraps a server reply: a success flag, a message, and a data payload kept as raw JSON for later
 * parsing.
 */
package app.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("success")
    public Boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public JsonElement data;
}
