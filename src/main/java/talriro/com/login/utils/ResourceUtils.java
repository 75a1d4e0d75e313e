/*
 * Looks up Android resource IDs by name at runtime inside the running application's own package.
 * Each getter passes a name and a fixed resource type to Resources.getIdentifier, returning 0 for
 * a null Application or an unknown name. The two styleable helpers instead read static fields of
 * the package's R$styleable class by reflection.
 */
package talriro.com.login.utils;

import android.app.Application;

/**
 * 获取资源工具类
 */
public class ResourceUtils {

	public static int getAnimId(Application application, String anim_name) {
		if(application == null){
			return 0;
		}
		// getIdentifier yields 0 when no match exists, so callers must check for 0 before using
		// any returned ID.
		int id = application.getResources().getIdentifier(anim_name, "anim", application.getPackageName());
		
		return id;
	}

	public static int getColorId(Application application, String color_name) {
		if(application == null){
			return 0;
		}
		int id = application.getResources()
				.getIdentifier(color_name, "color", application.getPackageName());
		
		return id;
	}

	public static int getDimenId(Application application, String dimen_name) {
		if(application == null){
			return 0;
		}
		int id = application.getResources().getIdentifier(dimen_name, "dimen", application.getPackageName());
		
		return id;		
	}

	public static int getDrawableId(Application application, String drawable_name) {
		if(application == null){
			return 0;
		}
		int id = application.getResources().getIdentifier(drawable_name, "drawable", application.getPackageName());
		
		return id;	
	}

	public static int getId(Application application, String id_name) {
		if(application == null){
			return 0;
		}
		// The "id" type matches view IDs, not resources of other types sharing the same name.
		int id = application.getResources().getIdentifier(id_name, "id", application.getPackageName());
		
		return id;	
	}

	public static int getLayoutId(Application application, String layout_name) {
		if(application == null){
			return 0;
		}
		int id = application.getResources().getIdentifier(layout_name, "layout", application.getPackageName());
		
		return id;	
	}

	public static int getStringId(Application application, String string_name) {
		if(application == null){
			return 0;
		}
		int id = application.getResources().getIdentifier(string_name, "string", application.getPackageName());
		
		return id;		
	}

	public static int getStyleId(Application application, String style_name) {
		if(application == null){
			return 0;
		}
		int id = application.getResources().getIdentifier(style_name, "style", application.getPackageName());
		
		return id;
	}
	
	// Styleable arrays are only reachable by reflection on the generated R$styleable class
	public static final int[] getStyleableIntArray(Application application, String styleable_name) {
		if(application == null){
			return null;
		}
		try{
			// The class name comes from the package name, so a generated R class in any other
			// package makes forName throw, giving null.
			Class<?> localClass = Class.forName(application.getPackageName() + ".R$styleable");
			Object localFields = localClass.getDeclaredField(styleable_name).get(null);
			return (int[]) localFields;
		}catch (Throwable localThrowable){
			return null;
		}
	}

	public static final int getStyleableIntArrayIndex(Application application, String styleable_index_name) {
		if(application == null){
			return 0;
		}
		try{
			Class<?> localClass = Class.forName(application.getPackageName() + ".R$styleable");
			// get(null) boxes the static int field as an Integer; an array-typed field throws
			// ClassCastException, caught below.
			return (Integer) localClass.getDeclaredField(styleable_index_name).get(null);
		}catch (Throwable localThrowable){
			// 0 is also a valid first index, so callers cannot tell failure from the first
			// attribute.
			return 0;
		}
	}
}
