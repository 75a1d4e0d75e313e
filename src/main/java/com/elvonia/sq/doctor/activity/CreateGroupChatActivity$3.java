package com.elvonia.sq.doctor.activity;
