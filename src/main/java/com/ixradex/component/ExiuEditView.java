package com.ixradex.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base of the form views. m_ViewMap binds model property names to view ids; restoreFromModel and
 * saveToModel move the values between the model's getters/setters and those views (IExiuControl
 * values, or the text of TextViews). m_BtnlistnerMap binds view ids to the names of public
 * no-argument methods of the subclass, run on click.
 */
public class ExiuEditView extends LinearLayout {
	private static final String TAG = "ExiuEditView";

	/** Model property name -> view id. */
	protected Map<String, Integer> m_ViewMap = new HashMap<String, Integer>();
	/** View id -> name of a public no-argument method of this view. */
	protected Map<Integer, String> m_BtnlistnerMap = new HashMap<Integer, String>();
	protected Object m_ViewModel;
	/** The form state set by setState, e.g. 0 create, 1 edit, 2 view only. */
	protected int mCunrrentState;

	public ExiuEditView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public ExiuEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Keeps the model (same reference), inflates the layout into this view, then doAfterViewReady. */
	public void initView(Object model, int layoutId) {
		m_ViewModel = model;
		removeAllViews();
		inflate(getContext(), layoutId, this);
		doAfterViewReady();
	}

	/** Hook run once the layout is in place. */
	protected void doAfterViewReady() {
	}

	public void setState(int state) {
		mCunrrentState = state;
	}

	protected void registerBtnListener() {
		for (Map.Entry<Integer, String> entry : m_BtnlistnerMap.entrySet()) {
			View view = findViewById(entry.getKey());
			if (view == null) {
				Log.w(TAG, "no view for method " + entry.getValue());
				continue;
			}
			final String methodName = entry.getValue();
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						ExiuEditView.this.getClass().getMethod(methodName).invoke(ExiuEditView.this);
					} catch (InvocationTargetException e) {
						Throwable cause = e.getCause();
						if (cause instanceof RuntimeException) throw (RuntimeException) cause;
						if (cause instanceof Error) throw (Error) cause;
						throw new RuntimeException(cause);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException("no public method " + methodName + "()", e);
					}
				}
			});
		}
	}

	protected void restoreFromModel() {
		restoreFromModel(new ArrayList<String>(m_ViewMap.keySet()));
	}

	/** Copies the named properties of the model into their views. */
	protected void restoreFromModel(List<String> names) {
		if (m_ViewModel == null) return;
		for (String name : names) {
			View view = mappedView(name);
			if (view == null) continue;
			try {
				Object value = getter(name).invoke(m_ViewModel);
				if (view instanceof IExiuControl) {
					Method set = valueMethod(view, "setInputValue", 1);
					set.invoke(view, convert(value, set.getParameterTypes()[0]));
				} else if (view instanceof TextView) {
					((TextView) view).setText(toText(value));
				}
			} catch (Exception e) {
				Log.w(TAG, "restore " + name, e);
			}
		}
	}

	/** Copies the values of all mapped views into the model through its setters. */
	protected void saveToModel() {
		if (m_ViewModel == null) return;
		for (String name : m_ViewMap.keySet()) {
			View view = mappedView(name);
			Object value;
			if (view instanceof IExiuControl) {
				value = ((IExiuControl<?>) view).getInputValue();
			} else if (view instanceof TextView) {
				value = ((TextView) view).getText().toString();
			} else {
				continue;
			}
			try {
				for (Method m : m_ViewModel.getClass().getMethods()) {
					if (!m.getName().equals("set" + capitalize(name)) || m.getParameterTypes().length != 1) continue;
					Class<?> type = m.getParameterTypes()[0];
					Object converted = convert(value, type);
					if (converted == null ? !type.isPrimitive() : box(type).isInstance(converted)) {
						m.invoke(m_ViewModel, converted);
						break;
					}
				}
			} catch (Exception e) {
				Log.w(TAG, "save " + name, e);
			}
		}
	}

	/** The first message of the named controls' validators, or null when all pass; hidden controls are not checked. */
	protected String doValidate(List<String> names) {
		for (String name : names) {
			View view = mappedView(name);
			if (view instanceof IExiuControl && view.isShown()) {
				String message = ((IExiuControl<?>) view).validateCtrlInput();
				if (message != null && message.length() > 0) return message;
			}
		}
		return null;
	}

	/** Makes the mapped views (not the button views) editable or read-only. */
	public void setEditable(boolean editable) {
		for (Integer id : m_ViewMap.values()) {
			if (m_BtnlistnerMap.containsKey(id)) continue;
			View view = findViewById(id);
			if (view instanceof IExiuControl) {
				((IExiuControl<?>) view).setEditable(editable);
			} else if (view != null) {
				view.setEnabled(editable);
			}
		}
	}

	private View mappedView(String name) {
		Integer id = m_ViewMap.get(name);
		return id == null ? null : findViewById(id);
	}

	private Method getter(String name) throws NoSuchMethodException {
		try {
			return m_ViewModel.getClass().getMethod("get" + capitalize(name));
		} catch (NoSuchMethodException e) {
			return m_ViewModel.getClass().getMethod("is" + capitalize(name));
		}
	}

	/** The control's own (non-bridge) method, whose parameter type tells the value type. */
	private static Method valueMethod(Object control, String name, int paramCount) throws NoSuchMethodException {
		Method any = null;
		for (Method m : control.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == paramCount) {
				if (!m.isBridge()) return m;
				any = m;
			}
		}
		if (any == null) throw new NoSuchMethodException(name);
		return any;
	}

	private static String capitalize(String name) {
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	private static String toText(Object value) {
		if (value == null) return "";
		if (value instanceof Date) return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format((Date) value);
		return value.toString();
	}

	/** Converts between text and the simple types; empty text gives null. Other values pass unchanged. */
	private static Object convert(Object value, Class<?> type) {
		Class<?> boxed = box(type);
		if (value == null || boxed.isInstance(value)) return value;
		if (boxed == String.class) return toText(value);
		if (!(value instanceof String || value instanceof Number || value instanceof Boolean)) return value;
		String s = value.toString().trim();
		if (s.length() == 0) return null;
		try {
			if (boxed == Boolean.class) return Boolean.valueOf(s);
			BigDecimal number = new BigDecimal(s);
			if (boxed == Integer.class) return number.intValue();
			if (boxed == Long.class) return number.longValue();
			if (boxed == Double.class) return number.doubleValue();
			if (boxed == Float.class) return number.floatValue();
		} catch (NumberFormatException e) {
			Log.w(TAG, "not a number: " + s);
		}
		return value;
	}

	private static Class<?> box(Class<?> type) {
		if (!type.isPrimitive()) return type;
		if (type == int.class) return Integer.class;
		if (type == long.class) return Long.class;
		if (type == double.class) return Double.class;
		if (type == float.class) return Float.class;
		if (type == boolean.class) return Boolean.class;
		return type;
	}
}
