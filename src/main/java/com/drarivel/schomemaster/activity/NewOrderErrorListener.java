package com.drarivel.schomemaster.activity;

import com.android.volley.Response;

 /**
  * Despite its name, a success listener feeding the activity's next-page handler.
  */
 class NewOrderErrorListener implements Response.Listener{
    private final NewMyOrderActivity activity;
     NewOrderErrorListener(NewMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object s) {
        String response = (String) s;
        handleError(response);
    }

    public void handleError(String response) {
        activity.handleMoreOrders(response);
    }
}
