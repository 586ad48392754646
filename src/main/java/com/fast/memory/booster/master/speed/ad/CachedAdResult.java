/*
 * Snapshot of one loaded ad, holding two images as bytes, three texts and a save time, written
 * with Java serialization to an app-private file named by the caller. save sets timestamp to the
 * current time before writing, and AdLoader.preloadAd uses that time to judge age. load returns
 * null when the file is missing or unreadable or its class cannot be resolved, so callers treat
 * null as no cache.
 */
package com.fast.memory.booster.master.speed.ad;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class CachedAdResult
  implements Serializable
{
  /**
   * Left null when the image could not be loaded.
   */
  public byte[] bigPicture;
  public String description;
  public byte[] largeIcon;
  public String subtitle;
  /**
   * Milliseconds since the epoch, set only by save.
   */
  public long timestamp;
  public String title;

  public static CachedAdResult load(Context paramContext, String paramString)
  {
    FileInputStream localFileInputStream = null;
    ObjectInputStream localObjectInputStream = null;
    try
    {
      localFileInputStream = paramContext.openFileInput(paramString);
      localObjectInputStream = new ObjectInputStream(localFileInputStream);
      // The finally block still closes both streams after this return.
      return (CachedAdResult)localObjectInputStream.readObject();
    }
    catch (IOException | ClassNotFoundException ex)
    {
      ex.printStackTrace();
      return null;
    }
    finally
    {
      if (localFileInputStream != null)
      {
        try
        {
          localFileInputStream.close();
        }
        catch (IOException ex)
        {
          ex.printStackTrace();
        }
      }
      if (localObjectInputStream != null)
      {
        try
        {
          localObjectInputStream.close();
        }
        catch (IOException ex)
        {
          ex.printStackTrace();
        }
      }
    }
  }

  public static void save(Context paramContext, CachedAdResult paramCachedAdResult, String paramString)
  {
    FileOutputStream localFileOutputStream = null;
    ObjectOutputStream localObjectOutputStream = null;
    paramCachedAdResult.timestamp = System.currentTimeMillis();
    try
    {
      // Mode 0 is Context.MODE_PRIVATE, so an existing file of this name is overwritten rather
      // than appended to.
      localFileOutputStream = paramContext.openFileOutput(paramString, 0);
      localObjectOutputStream = new ObjectOutputStream(localFileOutputStream);
      localObjectOutputStream.writeObject(paramCachedAdResult);
    }
    catch (IOException ex)
    {
      // A failed write is only printed, and the caller gets no signal.
      ex.printStackTrace();
    }
    finally
    {
      if (localFileOutputStream != null)
      {
        try
        {
          localFileOutputStream.close();
        }
        catch (IOException ex)
        {
          ex.printStackTrace();
        }
      }
      if (localObjectOutputStream != null)
      {
        try
        {
          localObjectOutputStream.close();
        }
        catch (IOException ex)
        {
          ex.printStackTrace();
        }
      }
    }
  }
}
