/*
 * Deferred avatar loader for one list row: it turns a user's avatar value into a full URL and
 * hands it to the row's ViewHolder.
 */
package com.drarivel.schomemaster.fragment;

import com.drarivel.schomemaster.config.AppConfig;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.widget.ViewHolder;

class ChatUserIconRunnable implements Runnable
{   
  private final String iconUrl;
  private final ViewHolder viewHolder;
  final ChatUserAdapter adapter;

  ChatUserIconRunnable(ChatUserAdapter adapter, String iconUrl, ViewHolder viewHolder)
  {
	  this.adapter = adapter;
    this.iconUrl = iconUrl;
    this.viewHolder = viewHolder;
  }

  public void run()
  {
    // Relative avatar paths are resolved against the server root
    if ((iconUrl != null) && (iconUrl.startsWith("http"))) {
      viewHolder.setImageUrl(R.id.icon_head_iv, iconUrl);
    } else {
      String url2 = AppConfig.SERVER_URL + iconUrl;
      viewHolder.setImageUrl(R.id.icon_head_iv, url2);
    }
  }
}
