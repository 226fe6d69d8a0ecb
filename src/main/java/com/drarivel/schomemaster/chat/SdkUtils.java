/*
 * Static helpers for version checks, camera preview sizes and ordering those sizes. The version
 * checks compare the running platform level with a named release. Preview sizes come straight from
 * the camera's parameters, and the comparator orders them by height and then width, for example so
 * that the smallest or largest can be picked after sorting.
 */
package com.drarivel.schomemaster.chat;

import android.hardware.Camera;
import android.os.Build;

import java.util.Comparator;
import java.util.List;

/**
 * Static helpers for SDK level checks and camera preview sizes.
 */
public class SdkUtils
{
    /** 
     * A call to do a post honeycomb version check. 
     *  
     * @return true if the Honeycomb or greater 
     */  
    public static boolean hasHoneycomb() 
    {  
        // SDK_INT is the level of the running device, so this is true on that release and every
        // later one.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;  
    } 
    
    /** 
     * A call to do a post honeycomb version check. 
     *  
     * @return true if the Honeycomb MR1 or greater 
     */  
    public static boolean hasHoneycombMR1() 
    {  
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;  
    } 
    
    /** 
     * A call to do a post JellyBean version check. 
     *  
     * @return true if the Jelly Bean or greater 
     */ 
    public static boolean hasJellyBean() 
    { 
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN; 
    } 
    
    /** 
     * 获取相机支持的图片预览尺寸
     *  
     * @param camera 相机实例 
     */  
    
    public static List<Camera.Size> getPreviewSizes(Camera camera)
    {  
        // The camera must be open; the list is whatever the device reports, in its own order.
        return camera.getParameters().getSupportedPreviewSizes();  
    }
    
    /** 
     * 相机尺寸比较器 
     * 目前属于简单比较，没有考虑两个方向的尺寸相近（比如800*600和800*601） 
     *  
     */  
    public static class CameraSizeComparator implements Comparator  
    {  
      
        /**
         * This is a raw Comparator, so both arguments are cast. Passing anything but Camera.Size
         * throws ClassCastException.
         */
        public int compare(Object lhs, Object rhs) {  
              
            // Delegates to the typed comparison so both entry points give the same order.
            return compareSizes((Camera.Size) lhs, (Camera.Size) rhs);  
        }  
          
        /**
         * Sorts ascending by height, then by width. For example, 800x600 comes before 640x720
         * because 600 < 720.
         */
        public int compareSizes(Camera.Size lhs, Camera.Size rhs) {  
            int result = 0;  
              
            if (lhs.height != rhs.height) {  
                // The sign of the difference gives the order: a negative result puts lhs first.
                result = lhs.height - rhs.height;  
            } else {  
                // Heights are equal here, so width alone decides; equal sizes give 0.
                result = lhs.width - rhs.width;  
            }  
              
            return result;  
        }  
    } 
}
